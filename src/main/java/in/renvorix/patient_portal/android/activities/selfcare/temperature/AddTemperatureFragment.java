/*
 * Lets the user record a body temperature and its time, then sends it to the server. Each seek bar
 * step is worth 0.2 degrees: onProgressChanged converts the progress with getConvertedValue,
 * writes the value into txt_result and tints the bar by range. The date row opens a date dialog
 * and then a time dialog, which fill textview_date and pickedDateTime. The add button reads these
 * back, builds a TemperatureModel and sends it through addTemperatureApi. On success it toasts the
 * server's message and swaps in SelfCareListFragment. pickedDateTime stays null until a date is
 * picked, and the current time is used in its place.
 */
package in.renvorix.patient_portal.android.activities.selfcare.temperature;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.selfcare.SelfCareListFragment;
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

public class AddTemperatureFragment extends Fragment {

    /**
     * Degrees per progress unit, applied by getConvertedValue.
     */
    private float INCREMENT_BY = 0.2f;
    SeekBar seekbar1;
    Button btn_add;
    TextView txt_result, textview_date;
    RelativeLayout layout_datepicker;
    TimePicker timePicker;
    private int mSecond, mHour, mMinute, mYear, mMonth, mDay;
    /**
     * Set only by the date dialog; null means the current time is sent.
     */
    private Calendar pickedDateTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.self_care_temperature_fragment, container, false);

        btn_add = (Button) rootView.findViewById(R.id.btn_add);
        textview_date = (TextView) rootView.findViewById(R.id.textview_date);
        layout_datepicker = (RelativeLayout) rootView.findViewById(R.id.layout_datepicker);
        txt_result = rootView.findViewById(R.id.txt_result);
        seekbar1 = rootView.findViewById(R.id.seekbar1);

        textview_date.setText(CalculateDate.getCurrentDateTimeInString());

        //Showing Datepicker..
        layout_datepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float temperatureValue = getConvertedValue(i + 200); //the temperature shown below for progress 50 to 349
                txt_result.setText(String.valueOf(temperatureValue));
                //Thumb color changing
                if (i < 50) {
                    seekbar1.getThumb().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                } else if (temperatureValue >= 94 && temperatureValue < 100) {
                    seekbar1.getThumb().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                } else if (temperatureValue >= 100 && temperatureValue < 104) {
                    seekbar1.getThumb().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                } else if (temperatureValue > 104) {
                    seekbar1.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                }
                //Below 50 the minimum value is shown, from 50 on the progress is shifted by 200
                if (i >= 50 && i < 350) {
                    // This text replaces the one written at the top of the method. Here the value
                    // equals i + 200, so progress 100 gives 300 units, shown as about 60.
                    int result = i + 250 - 50;
                    float convertedValue = getConvertedValue(result);
                    txt_result.setText(String.valueOf(convertedValue));
                } else if (i > 50) {
                    // From progress 350 upward the display is pinned at 555 units, about 111.
                    int result = 250 + 305;
                    float convertedValue = getConvertedValue(result);
                    txt_result.setText(String.valueOf(convertedValue));
                } else {
                    // Progress under 50 shows the floor of 250 units, which is 50.
                    int result = 250;
                    float convertedValue = getConvertedValue(result);
                    txt_result.setText(String.valueOf(convertedValue));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value sent is the displayed text, so it carries the float's String.valueOf
                // form rather than the raw progress.
                String temperatureValue = txt_result.getText().toString();
                String date = textview_date.getText().toString();
                // Current time if no date was picked; midnight of the picked date if the time
                // dialog was dismissed.
                long createdAt = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
                String userId = DataProcessor.getStr("userId");

                // Empty text or "0" blocks sending and shows a toast. A formatted float always
                // contains a decimal point, so it never equals "0".
                if (temperatureValue.equals("") || temperatureValue.equals("0") || temperatureValue == "0") {
                    Toast.makeText(getActivity(), "You can't leave blank any field", Toast.LENGTH_SHORT).show();
                } else {
                    TemperatureModel temperatureModel = new TemperatureModel(temperatureValue, null, date, createdAt, userId, createdAt,
                            "", "", "");
                    addTemperatureApi(userId, temperatureModel);
                }
            }
        });
        return rootView;
    }

    /**
     * Scales progress units to degrees by INCREMENT_BY; for example, 250 gives 50 and 555 gives
     * about 111.
     */
    public float getConvertedValue(int intVal) {
        return INCREMENT_BY * intVal;
    }

    /**
     * Builds a new Retrofit client with Gson conversion per call and enqueues addTemperatureData
     * asynchronously. The callbacks may arrive after the fragment has left its activity.
     */
    public void addTemperatureApi(String userId, TemperatureModel temperatureModel) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<TemperatureModel> call = apiInterface.addTemperatureData(userId, temperatureModel);
        System.out.println("=======================Add Temperature Data=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<TemperatureModel>() {
            @Override
            public void onResponse(Call<TemperatureModel> call, Response<TemperatureModel> response) {
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                    // The message parsed from the response body is shown before the form is
                    // replaced by the list.
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    showFragment("Temperature");
                } else {
                    // Any status that is not successful keeps the form open with a toast, so the
                    // user can retry.
                    Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TemperatureModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the container holding this fragment with a new SelfCareListFragment and passes the
     * caller name under "CALLER". With no back stack entry, the back key does not return to this
     * form.
     */
    private void showFragment(String arg) {
        Fragment fragment = new SelfCareListFragment();
        Bundle args = new Bundle();
        args.putString("CALLER", arg);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(getId(), fragment);
        fragmentTransaction.commit();
    }

    //Datepicker
    public void showDatePicker() {
        // The dialog opens on today's date, held in mYear, mMonth and mDay for the constructor.
        final Calendar calendar = Calendar.getInstance();
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, matching the MONTHS index and
                        // GregorianCalendar; for example, 0 is the first month.
                        String month = Constants.MONTHS[monthOfYear];
                        textview_date.setText(dayOfMonth + "-" + month + "-" + year);
                        // Starts at midnight of the chosen day; the time dialog then sets hour and
                        // minute.
                        pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                        //time picker
                        showTimePicker();
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Reached only from onDateSet, so pickedDateTime already exists when onTimeSet updates it.
     */
    public void showTimePicker() {

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                String dateText = textview_date.getText().toString();
                // hour is in the range 0 to 23 whatever clock the dialog shows; for example, 9 and
                // 45 append " 9:45" to the date text.
                String timeText = hour + ":" + minute;
                textview_date.setText(dateText + " " + timeText);
                pickedDateTime.set(Calendar.HOUR_OF_DAY, hour);
                pickedDateTime.set(Calendar.MINUTE, minute);
            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }
}
