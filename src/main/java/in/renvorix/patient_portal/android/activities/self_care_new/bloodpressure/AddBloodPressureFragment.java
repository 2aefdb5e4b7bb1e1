/*
 * Lets the user pick a systolic and a diastolic blood pressure with two seek bars and optionally a
 * date and time, then posts the reading to the server. Each seek bar listener adds a fixed base to
 * its raw progress and writes the result into two labels. The save path reads the pressures back
 * from those labels, converts them to numbers and checks their order. The reading time is taken
 * from the pickedDateTime field that the chained date and time dialogs fill; if no date was
 * picked, the current time is used.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.BloodModel;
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

public class AddBloodPressureFragment extends Fragment implements View.OnClickListener {

    /**
     * The pressure labels double as the fragment's stored values: the save step parses their text,
     * so they must hold plain integers by the time save is pressed.
     */
    TextView txt_systolic_pressure, txt_diastolic_pressure, txt_unit, txt_status, txt_date_time,
            txt_systolic_progress_value, txt_diastolic_progress_value;
    RelativeLayout layout_datepicker;

    SeekBar seekbar_systolic_pressure, seekbar_diastolic_pressure;
    Button btn_save;
    //DateTime
    private int mYear, mMonth, mDay, mHour, mMinute, mSecond;
    /**
     * Stays null until a date is chosen in the dialog; the save step tests for null to fall back
     * to the current time.
     */
    private Calendar pickedDateTime;

    public AddBloodPressureFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.demo_add_blood_pressure, container, false);
        txt_systolic_pressure = (TextView) view.findViewById(R.id.txt_systolic_pressure);
        txt_diastolic_pressure = (TextView) view.findViewById(R.id.txt_diastolic_pressure);
        txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_date_time = (TextView) view.findViewById(R.id.txt_date_time);

        layout_datepicker = (RelativeLayout) view.findViewById(R.id.layout_datepicker);
        layout_datepicker.setOnClickListener(this);

        seekbar_systolic_pressure = (SeekBar) view.findViewById(R.id.seekbar_systolic_pressure);
        seekbar_systolic_pressure.setOnSeekBarChangeListener(new SystolicPressureSeekbarListner());

        seekbar_diastolic_pressure = (SeekBar) view.findViewById(R.id.seekbar_diastolic_pressure);
        seekbar_diastolic_pressure.setOnSeekBarChangeListener(new DiastolicPressureSeekbarListner());


        txt_systolic_progress_value = (TextView) view.findViewById(R.id.txt_systolic_progress_value);
        // These starting labels match the listener offsets at progress 0, so 70 and 40 are the
        // lowest values the bars can show.
        txt_systolic_progress_value.setText("70");

        txt_diastolic_progress_value = (TextView) view.findViewById(R.id.txt_diastolic_progress_value);
        txt_diastolic_progress_value.setText("40");

        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        // Shows the current time only as text; pickedDateTime is left null, so saving without
        // picking a date stamps the reading with the time of saving.
        txt_date_time.setText(CalculateDate.getCurrentDateTimeInString());

        return view;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the date row and the save button, so the two are told apart by
        // view id.
        if (v.getId() == R.id.layout_datepicker) {
            showDatePicker();
        }
        if (v.getId() == R.id.btn_save) {
            processBeforeSaveBloodPressureData();
        }
    }

    private void processBeforeSaveBloodPressureData() {
        String sysPressure = txt_systolic_pressure.getText().toString();
        String diaPressure = txt_diastolic_pressure.getText().toString();

        // The same millisecond value is passed twice to the model below, once in the fourth
        // position and once in the sixth.
        long currentTime = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
        String userId = DataProcessor.getStr("userId");

        int sys_PressureLuu = Integer.parseInt(sysPressure);
        int dia_PressureLuu = Integer.parseInt(diaPressure);

        // Only a strictly lower systolic value is rejected, so equal readings such as 80 and 80
        // are sent. For example, 90 over 100 shows the toast and nothing is posted.
        if (sys_PressureLuu < dia_PressureLuu){
            Toast.makeText(getActivity(), "Systolic pressure must be greater than diastolic pressure", Toast.LENGTH_SHORT).show();
        } else {

            BloodModel bloodModel = new BloodModel(sysPressure, diaPressure, null,
                    currentTime, userId, currentTime, "mmHg");
            saveBloodPressureApi(userId, bloodModel);
        }
    }

    public void saveBloodPressureApi(String userId, BloodModel bloodModel) {
        // A new Retrofit client is built on every save, with Gson turning the BloodModel to and
        // from JSON.
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
        // The call runs asynchronously; both callbacks run later on the main thread, after the
        // fragment may have been detached.
        apiService.addBloodPressureData(userId, bloodModel).enqueue(new Callback<BloodModel>() {
            @Override
            public void onResponse(Call<BloodModel> call, Response<BloodModel> response) {
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                    // On success the toast text comes from the server's reply body, not from the
                    // app.
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BloodModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showDatePicker() {
        // The dialog opens on today's date; mHour and mMinute are not filled here.
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, as in Calendar, so it indexes MONTHS
                        // directly.
                        String monthName = Constants.MONTHS[monthOfYear];
                        String sValue = dayOfMonth + "-" + monthName + "-" + year;
                        txt_date_time.setText(sValue);
                        // The calendar starts at midnight of the chosen day, so if the time dialog
                        // is dismissed the reading is stamped 00:00 on that day.
                        pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        // Choosing a date always chains straight into the time dialog, which
                        // relies on pickedDateTime having just been set.
                        showTimePicker();

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    public void showTimePicker() {
        // The final false shows a 12-hour picker, but onTimeSet still reports hourOfDay from 0 to
        // 23, which fits HOUR_OF_DAY.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String _date = txt_date_time.getText().toString();
                // Hour and minute are joined as plain integers, so 09:05 appears as 9:5 after the
                // date text.
                String _time = hourOfDay + ":" + minute;
                txt_date_time.setText(_date + " " + _time);
                // Only hour and minute are changed; seconds and milliseconds stay zero from the
                // midnight calendar.
                pickedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                pickedDateTime.set(Calendar.MINUTE, minute);

            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    private class SystolicPressureSeekbarListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is offset by 70, so a raw progress of 50 reads as 120 in both labels.
            txt_systolic_progress_value.setText(String.valueOf(progress + 70));
            txt_systolic_pressure.setText(String.valueOf(progress + 70));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private class DiastolicPressureSeekbarListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is offset by 40, so a raw progress of 40 reads as 80 in both labels.
            txt_diastolic_pressure.setText(String.valueOf(progress + 40));
            txt_diastolic_progress_value.setText(String.valueOf(progress + 40));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }


    }

}
