/*
 * A full-screen dialog in which the user sets a temperature with a seek bar in 0.1 steps from 95,
 * optionally picks a date and time, and saves with either the save button or the toolbar action.
 * The pickers fill txt_date_time and pickedDateTime, and the seek bar fills txt_temperature.
 * processBeforeSaveTemperatureData reads them back and builds a TemperatureModel for
 * addTemperatureApi. On a successful response the dialog passes the sent model to the listener
 * from setFullScreenDialogAddTemperatureCallbackListner and dismisses itself; failures only show a
 * toast and keep it open.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.temperature;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.TemperatureModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.Constants;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DialogAddTemperatureFragment extends DialogFragment implements View.OnClickListener {

    TextView txt_temperature, txt_unit, txt_status, txt_date_time;
    private int mDay;
    /**
     * Step used only by the one-argument getConvertedValue.
     */
    private float INCREMENT_BY = 0.2f;

    private int mMonth;
    private int mYear;
    private int mSecond;
    private int mHour;
    private int mMinute;
    /**
     * Null until the date dialog is confirmed; saving falls back to the current time while it is
     * null.
     */
    private Calendar pickedDateTime;
    RelativeLayout layout_datepicker;
    SeekBar seekbar_temperature;
    TextView txt_temperature_progress_value;
    Button btn_save;
    /**
     * Optional; when it is null, a successful save only shows the toast and dismisses.
     */
    FullScreenDialogAddTemperatureCallbackListner fullScreenDialogAddTemperatureCallbackListner;

    public DialogAddTemperatureFragment() {
    }

    /**
     * No arguments bundle is set; the listener is supplied afterwards through the setter.
     */
    public static DialogAddTemperatureFragment newInstance() {
        DialogAddTemperatureFragment dialogAddTemperatureFragment = new DialogAddTemperatureFragment();

        return dialogAddTemperatureFragment;
    }

    public void setFullScreenDialogAddTemperatureCallbackListner(FullScreenDialogAddTemperatureCallbackListner callbackServiceListener) {
        this.fullScreenDialogAddTemperatureCallbackListner = callbackServiceListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen theme. setStyle must run before the dialog is created, which is
        // why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Uses the same layout as the embedded screen; that layout also holds the close button and
        // the action text wired up below.
        View view = inflater.inflate(R.layout.demo_add_temperature, container, false);
        ImageButton fullscreen_dialog_close = view.findViewById(R.id.fullscreen_dialog_close);
        TextView fullscreen_dialog_action = view.findViewById(R.id.fullscreen_dialog_action);

        fullscreen_dialog_close.setOnClickListener(this);
        fullscreen_dialog_action.setOnClickListener(this);

        txt_temperature = view.findViewById(R.id.txt_temperature);
        txt_unit = view.findViewById(R.id.txt_unit);
        txt_status = view.findViewById(R.id.txt_status);
        txt_date_time = view.findViewById(R.id.txt_date_time);

        layout_datepicker = view.findViewById(R.id.layout_datepicker);
        layout_datepicker.setOnClickListener(this);

        seekbar_temperature = view.findViewById(R.id.seekbar_temperature);
        seekbar_temperature.setOnSeekBarChangeListener(new TemperatureSeekbarListner());

        txt_temperature_progress_value = view.findViewById(R.id.txt_temperature_progress_value);
        // Matches the 95 that getConvertedValue returns at progress 0, though txt_temperature
        // keeps its layout text until the bar moves.
        txt_temperature_progress_value.setText("95");

        btn_save = view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        txt_date_time.setText(CalculateDate.getCurrentDateTimeInString());
        return view;
    }

    @Override
    public void onClick(View v) {

        // Switching on R.id values requires them to be compile-time constants, which holds in an
        // app module but not in a library module.
        switch (v.getId()) {
            case R.id.layout_datepicker:
                showDatePicker();
                break;
            case R.id.btn_save:
            // The bottom button and the toolbar action fall through to the same save path.
            case R.id.fullscreen_dialog_action:

                processBeforeSaveTemperatureData();

                break;
            case R.id.fullscreen_dialog_close:
                // Closes without saving and without calling the listener.
                dismiss();
                break;
            default:
                break;
        }


    }

    private void processBeforeSaveTemperatureData() {
        String TEMPERATURE = txt_temperature.getText().toString();
        String STRING_DATE_TIME = txt_date_time.getText().toString();
        // Uses the picked moment when a date was chosen, else the current time in milliseconds.
        long longCurrentDateTime = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();


        String userId = DataProcessor.getStr("userId");


        // Only empty text or a literal "0" is rejected; the formatted seek bar text is sent
        // without numeric parsing.
        if (!TEMPERATURE.equals("") && !TEMPERATURE.equals("0") && TEMPERATURE != "0") {
            // Same payload shape as the embedded screen: one millisecond value for both long
            // arguments, unit "F", and two empty strings.
            TemperatureModel tempModel = new TemperatureModel(TEMPERATURE, null, STRING_DATE_TIME, longCurrentDateTime, userId, longCurrentDateTime, "F", "", "");
            addTemperatureApi(userId, tempModel);
        } else {
            Toast.makeText(getActivity(), "You can't leave blank any field", Toast.LENGTH_SHORT).show();

        }

    }

    public void showDatePicker() {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String selectedMonth = Constants.MONTHS[monthOfYear];

                        txt_date_time.setText(dayOfMonth
                                + "-" + selectedMonth + "-" + year);
                        // Midnight of the chosen day until the time dialog sets hour and minute;
                        // calling showTimePicker from here ensures pickedDateTime exists in
                        // onTimeSet.
                        pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        showTimePicker();
                    }
                }, mYear, mMonth, mDay);

        dpd.show();
    }

    public void showTimePicker() {
        TimePickerDialog mTimePicker;
        // Opens at mHour:mMinute, which stay at 0 in this class, in 12-hour mode.
        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                String prev_text = txt_date_time.getText().toString();

                // No zero padding: hour 14 and minute 5 become "14:5", appended after the date
                // text.
                String currentTime = selectedHour + ":" + selectedMinute;
                txt_date_time.setText(prev_text + " " + currentTime);
                pickedDateTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                pickedDateTime.set(Calendar.MINUTE, selectedMinute);
            }
        }, mHour, mMinute, false);
        mTimePicker.show();
    }


    public void addTemperatureApi(String userId, TemperatureModel tempModel) {

        // A fresh Retrofit client is built on every save; the proxy from create maps
        // addTemperatureData to the HTTP call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<TemperatureModel> callAddTemperatureData = apiInterface.addTemperatureData(userId, tempModel);

        System.out.println("=======================Add Temperature Data=========================================");
        // request() only builds the request, so the URL can be printed before enqueue sends it.
        System.out.println(callAddTemperatureData.request().url());
        System.out.println("==================================================================");
        callAddTemperatureData.enqueue(new Callback<TemperatureModel>() {
            @Override
            public void onResponse(Call<TemperatureModel> call, Response<TemperatureModel> response) {
                // Retrofit delivers this on the main thread; the guard keeps the toast and dismiss
                // from running without a host activity.
                if (getActivity() == null) return; //the screen was left meanwhile

                if (response.isSuccessful()) {
                    TemperatureModel objTempAdd = response.body();
                    // The toast shows the server's message, and the listener below then receives
                    // the locally built model, not the response body.
                    Toast.makeText(getActivity(), objTempAdd.getMessage(), Toast.LENGTH_SHORT).show();

                    if (fullScreenDialogAddTemperatureCallbackListner != null) fullScreenDialogAddTemperatureCallbackListner.onActionClick(tempModel); //unset once the dialog is made again (the screen turned)

                    // Dismissal happens only on success, so after an error the inputs stay in
                    // place for another try.
                    dismiss();

                } else {
                    Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<TemperatureModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                // Transport errors and HTTP error statuses show the same text and leave the dialog
                // open.
                Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private class TemperatureSeekbarListner implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 30 adds 0.1 to 95 thirty times, giving about 98.0. The one-decimal format
            // hides float drift, and String.format uses the default locale, so the decimal
            // separator follows the device.
            String progress_value = String.format("%.1f", getConvertedValue(progress, 0.1f));

            txt_temperature_progress_value.setText(progress_value);
            txt_temperature.setText(progress_value);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Scales linearly from 0 by INCREMENT_BY, so 5 gives 1.0; the seek bar listener uses the
     * two-argument form instead.
     */
    public float getConvertedValue(int intVal) {
        return intVal * INCREMENT_BY;
    }

    // Starts at 95 and always steps by 0.1; the second argument is not used
    public float getConvertedValue(int intVal, float incrementVal) {
        float temperature = 95;
        // Runs intVal times, so the work grows with progress, and a zero or negative intVal
        // returns 95 unchanged.
        for (int i = 0; i < intVal; i++) {
            temperature = temperature + 0.1f;
        }

        return temperature;
    }
}
