/*
 * Fetches the signed-in user's self-recorded health entries over Retrofit and plots them on two
 * MPAndroidChart line charts, one for systolic and diastolic blood pressure and one for blood
 * sugar. onCreateView inflates the layout and calls init, which sets up both charts and then
 * starts the request. The response callback flattens every entry's readings into parallel value
 * and date lists held in fields. It then calls the two show methods, which plot only the latest
 * ten readings with fixed reference limit lines. A failed or unsuccessful request replaces the
 * host activity with an error screen.
 */
package in.renvorix.patient_portal.android.activities.myhealth.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.error.NetworkErrorActivity;
import in.renvorix.patient_portal.android.activities.error.NetworkFailActivity;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.pojos.BloodModel;
import in.renvorix.patient_portal.android.pojos.SelfFillupDataModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment registers itself as the gesture and value-selection listener of both charts, so it
 * must implement every callback of both interfaces, even those left empty.
 */
public class GraphFragment extends Fragment implements OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * lineChart1 shows blood pressure and lineChart2 shows blood sugar; both are null until init
     * runs.
     */
    private LineChart lineChart1, lineChart2;
    private static final String TAG = "MainActivity";

    /**
     * Holds the body of the most recent successful response; it stays null until one arrives.
     */
    List<SelfFillupDataModel> DATA_;

    /**
     * systolic_pressure and diastolic_pressure grow together under one check, so index i in each
     * belongs to the same reading.
     */
    List<Float> systolic_pressure;
    List<Float> diastolic_pressure;
    List<Float> blood_sugar;

    /**
     * Date labels built alongside the value lists: X_VALUES_BLOOD_PRESSURE has one per pressure
     * pair and X_VALUES_BLOOD_SUGAR one per sugar value.
     */
    List<String> X_VALUES_BLOOD_PRESSURE;
    List<String> X_VALUES_BLOOD_SUGAR;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tab_fragment2, container, false);
        // init looks views up in the inflated view, so it has to run after inflation and before
        // the view is returned.
        init(view);
        return view;
    }

    /**
     * Both charts get the same setup, and the request goes out last, so the charts already exist
     * when the callback plots into them.
     */
    public void init(View v) {

        lineChart1 = v.findViewById(R.id.lineChart);
        lineChart1.setOnChartGestureListener(this);
        lineChart1.setOnChartValueSelectedListener(this);
        // enable scaling and dragging
        lineChart1.setDragEnabled(true);
        lineChart1.setScaleEnabled(true);


        lineChart2 = v.findViewById(R.id.lineChart2);
        lineChart2.setOnChartGestureListener(this);
        lineChart2.setOnChartValueSelectedListener(this);
        // enable scaling and dragging
        lineChart2.setDragEnabled(true);
        lineChart2.setScaleEnabled(true);


        // The user id passed to the graph endpoint is whatever DataProcessor returns for the
        // "userId" key.
        String id = DataProcessor.getStr("userId");
        callGraphApi(id);
    }

    public void callGraphApi(String id) {
        // A new Retrofit instance with a Gson converter is built on every call, and the JSON list
        // is mapped to SelfFillupDataModel objects.
        ApiInterface apiService =
                new Retrofit.Builder()
                        .baseUrl(ApiInterface.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(ApiInterface.class);


        Call<List<SelfFillupDataModel>> call = apiService.graphAndroid(id);

        System.out.println("=======================URL(Get Graph Data)=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // enqueue runs the request off the main thread, and on Android Retrofit delivers
        // onResponse and onFailure back on the main thread, so the callbacks can touch views and
        // start activities.
        call.enqueue(new Callback<List<SelfFillupDataModel>>() {
            @Override
            public void onResponse(Call<List<SelfFillupDataModel>> call, Response<List<SelfFillupDataModel>> response) {
                if (getActivity() == null) return; //the screen was left meanwhile


                // A non-2xx status lands in the else branch, while a 2xx with a null body does
                // nothing and leaves the charts as they were.
                if (response.isSuccessful()) {
                    DATA_ = response.body();
                    if (DATA_ != null) {
                        System.out.println("******" + DATA_.size() + "*********************>>>><<<<***********************************");
                        // The lists are replaced on each successful response, so readings from an
                        // earlier response are never mixed in.
                        systolic_pressure = new ArrayList<>();
                        diastolic_pressure = new ArrayList<>();
                        blood_sugar = new ArrayList<>();
                        X_VALUES_BLOOD_PRESSURE = new ArrayList<>();
                        X_VALUES_BLOOD_SUGAR = new ArrayList<>();


                        // Readings are appended in the order of the entries and, within each
                        // entry, of its blood and sugar lists, and that order becomes the
                        // left-to-right order on the charts.
                        for (int i = 0; i < DATA_.size(); i++) {
                            if (DATA_.get(i).getBlood() != null) {
                                for (int j = 0; j < DATA_.get(i).getBlood().size(); j++) {
                                    System.out.println("******" + DATA_.get(i).getBlood().size() + "*********************>>>><<<<***********************************");
                                    BloodModel bloodModel = DATA_.get(i).getBlood().get(j);
                                    String systolic = bloodModel.getSystolicPressure();
                                    String diastolic = bloodModel.getDiastolicPressure();


                                    // A reading counts only if both pressures are non-null and
                                    // non-empty, which keeps the two pressure lists and the date
                                    // list the same length. Float.parseFloat throws
                                    // NumberFormatException for text that is not a number.
                                    if (systolic != null && diastolic != null && !systolic.equals("") && !diastolic.equals("")) {
                                        systolic_pressure.add(Float.parseFloat(systolic));
                                        diastolic_pressure.add(Float.parseFloat(diastolic));
                                        String formatedDate = CalculateDate.getDateOnlyIN_DD_MMMM(bloodModel.getDateOfEntry());
                                        X_VALUES_BLOOD_PRESSURE.add(formatedDate);


                                    }

                                }
                            }
                            if (DATA_.get(i).getSugar() != null) {
                                for (int j = 0; j < DATA_.get(i).getSugar().size(); j++) {

                                    BloodGlucoseModel bloodGlucoseModel = DATA_.get(i).getSugar().get(j);
                                    String testResult = bloodGlucoseModel.getTestResult();
                                    // The date is formatted before the result is checked, but it
                                    // is stored only when the result is present, so the sugar
                                    // values and their dates stay paired.
                                    String formatedDate = CalculateDate.getDateOnlyIN_DD_MMMM(bloodGlucoseModel.getDateOfEntry());
                                    if (testResult != null && !testResult.equals("")) {
                                        blood_sugar.add(Float.parseFloat(testResult));
                                        X_VALUES_BLOOD_SUGAR.add(formatedDate);
                                    }
                                }
                            }
                        }

                        // 10 is the number of most recent readings each chart shows.
                        showBloodPressureCahrt(10);

                        showBloodSugarCahrt(10);

                    }


                } else {

                    // For an unsuccessful HTTP status, the error activity is started and the host
                    // activity is finished, so Back does not return to this screen.
                    Intent i = new Intent(getActivity(), NetworkErrorActivity.class);
                    startActivity(i);
                    getActivity().finish();
                }


            }

            @Override
            public void onFailure(Call<List<SelfFillupDataModel>> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile

                // onFailure covers transport-level failures such as no connection or a conversion
                // error, and it sends the user to a different error activity than the status-code
                // path.
                Intent i = new Intent(getActivity(), NetworkFailActivity.class);
                startActivity(i);

                getActivity().finish();
            }


        });
    }

    /**
     * Plots the last afterDate pressure pairs as two smoothed lines. It requires systolic_pressure
     * and diastolic_pressure to be non-null, which holds only after a successful response has been
     * processed.
     */
    public void showBloodPressureCahrt(int afterDate) {
        ArrayList<Entry> yValues1 = new ArrayList<>();
        ArrayList<Entry> yValues2 = new ArrayList<>();


        // The reference lines sit at fixed values 120 and 80 on the left axis, and each uses the
        // same color as the line it accompanies.
        LimitLine upper_limit = new LimitLine(120f, "Normal value");
        upper_limit.setLineWidth(1f);
        upper_limit.enableDashedLine(5f, 2f, 5f); // dashed line
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(10f);
        upper_limit.setLineColor(Color.parseColor("#FB9779"));

        LimitLine bottom_limit = new LimitLine(80f, "Normal value");
        bottom_limit.setLineWidth(1f);
        bottom_limit.enableDashedLine(5f, 2f, 5f); // dashed line
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(10f);
        bottom_limit.setLineColor(Color.parseColor("#199cb7"));


        // Only the left axis is kept, and the limit lines are attached to it.
        lineChart1.getAxisRight().setEnabled(false);

        YAxis leftAxis = lineChart1.getAxisLeft();


        // Limit lines are cleared first so that calling the method again does not stack duplicate
        // lines on the axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upper_limit);
        leftAxis.addLimitLine(bottom_limit);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);


        // Worked example with afterDate 10: if size is 14, the loop runs i = 4..13 and plots ten
        // points at x 4 to 13. If size is 6, the else branch plots all six at x 0 to 5.
        int size = systolic_pressure.size();

        // only the latest afterDate readings are plotted
        if (size > afterDate) {
            for (int i = size - afterDate; i < size; i++) {
                // The x value is the reading's index in the full list, not its position among the
                // plotted points, so a trimmed chart starts at x = size - afterDate.
                float val = (float) i;
                yValues1.add(new Entry(val, (float) systolic_pressure.get(i)));
                yValues2.add(new Entry(val, (float) diastolic_pressure.get(i)));
            }
        } else {
            for (int i = 0; i < systolic_pressure.size(); i++) {
                float val = (float) i;
                yValues1.add(new Entry(val, (float) systolic_pressure.get(i)));
                yValues2.add(new Entry(val, (float) diastolic_pressure.get(i)));
            }
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet set1 = new LineDataSet(yValues1, "Systolic Blood Pressure");
        LineDataSet set2 = new LineDataSet(yValues2, "Diastolic Blood Pressure");

        //1st line
        set1.setDrawCircles(false);
        // Circles at the points are turned off, and CUBIC_BEZIER draws smoothed curves between
        // points instead of straight segments.
        set1.setLineWidth(3f);
        set1.setColor(Color.parseColor("#FB9779"));
        // Value text size and color are set only on the systolic set; the diastolic set keeps the
        // library defaults.
        set1.setValueTextSize(10f);
        set1.setValueTextColor(Color.BLACK);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        //2nd line
        set2.setDrawCircles(false);
        set2.setLineWidth(3f);
        set2.setColor(Color.parseColor("#199cb7"));
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        dataSets.add(set1);
        dataSets.add(set2);

        LineData data = new LineData(dataSets);
        // setData replaces whatever the chart showed before, and animateX reveals the lines from
        // left to right over 3000 ms.
        lineChart1.setData(data);
        lineChart1.animateX(3000);
        int sds = X_VALUES_BLOOD_PRESSURE.size();


    }

    /**
     * Plots the last afterDate blood sugar values on lineChart2, using the same windowing and
     * x-index rule as the pressure chart.
     */
    public void showBloodSugarCahrt(int afterDate) {

        ArrayList<Entry> yValues = new ArrayList<>();
        // The limit lines mark 100 and 125 on the left axis and share the line's color.
        LimitLine upper_limit = new LimitLine(125, "Normal range high");
        upper_limit.setLineWidth(1f);
        upper_limit.enableDashedLine(5f, 2f, 5f); // dashed line
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(10f);
        upper_limit.setLineColor(Color.parseColor("#199cb7"));

        LimitLine bottom_limit = new LimitLine(100f, "Normal range low");
        bottom_limit.setLineWidth(1f);
        bottom_limit.enableDashedLine(5f, 2f, 5f); // dashed line
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(10f);
        bottom_limit.setLineColor(Color.parseColor("#199cb7"));


        lineChart2.getAxisRight().setEnabled(false);

        YAxis leftAxis = lineChart2.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upper_limit);
        leftAxis.addLimitLine(bottom_limit);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);


        // If no response has filled blood_sugar yet, yValues stays empty and the chart is given a
        // data set with no entries.
        if (blood_sugar != null) {
            int size = blood_sugar.size();

            if (size > afterDate) {
                for (int i = size - afterDate; i < size; i++) {
                    float val = (float) i;
                    yValues.add(new Entry(val, (float) blood_sugar.get(i)));
                }
            } else {
                for (int i = 0; i < blood_sugar.size(); i++) {
                    float val = (float) i;
                    yValues.add(new Entry(val, (float) blood_sugar.get(i)));
                }
            }

        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The whole sugar series goes into a single data set, so the chart has one line and one
        // legend entry.
        LineDataSet set1 = new LineDataSet(yValues, "Blood Suger (fasting)");

        set1.setDrawCircles(false);
        set1.setLineWidth(3f);
        set1.setColor(Color.parseColor("#199cb7"));
        set1.setValueTextSize(10f);
        set1.setValueTextColor(Color.BLACK);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        lineChart2.setData(data);
        lineChart2.animateX(3000);
        // Unlike blood_sugar above, X_VALUES_BLOOD_SUGAR is read without a null check, so this
        // line needs the list to have been created by a processed response.
        int sds = X_VALUES_BLOOD_SUGAR.size();

    }


    /**
     * The selection and gesture callbacks below have no behavior and exist only to satisfy the two
     * listener interfaces.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * Maps an axis position to a label by using the position, truncated to an int, as an index
     * into the given array.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;

        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return mValues[(int) value];
        }
    }
}
