/*
 * Lets the user record a blood-pressure reading with two seek bars and an optional picked date and
 * time, then posts it to the server through Retrofit. onCreateView wires the controls. Each seek
 * bar's listener turns raw progress into a mmHg value, shows it in a label and tints the bar by
 * range. The date row opens a date dialog that chains into a time dialog, and both write the
 * shared pickedDateTime and the date label. The add button reads back the two label texts rather
 * than the seek bars, builds a BloodModel and hands it to addBloodPressureApi, whose callback
 * shows the server message and swaps this fragment for SelfCareListFragment.
 */
package in.renvorix.patient_portal.android.activities.selfcare.bloodpressure;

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
import androidx.fragment.app.FragmentTransaction;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.selfcare.SelfCareListFragment;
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

public class AddBloodPressureFragment extends Fragment {

    Button btn_add;
    RelativeLayout layout_datepicker;
    TextView textview_date;

    /**
     * Only mYear, mMonth and mDay are assigned in this class, in showDatePicker; mHour and mMinute
     * keep their default 0.
     */
    private int mYear, mMonth, mDay, mHour, mMinute, mSecond;
    /**
     * Set by the date dialog and refined by the time dialog; while it is null, the add button
     * stamps the reading with the current time instead.
     */
    private Calendar pickedDateTime;
    TimePicker timePicker;

    TextView txt_systolic_pressure, txt_diastolic_pressure;
    SeekBar seekbar_systolic_pressure,seekbar_diastolic_pressure;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_systolic_blood_pressure_fragment, container, false);

        btn_add = (Button) v.findViewById(R.id.btn_add);
        textview_date = (TextView) v.findViewById(R.id.textview_date);
        layout_datepicker = (RelativeLayout) v.findViewById(R.id.layout_datepicker);
        txt_systolic_pressure = (TextView) v.findViewById(R.id.txt_systolic_pressure);
        txt_diastolic_pressure = (TextView) v .findViewById(R.id.txt_diastolic_pressure);

        seekbar_systolic_pressure = (SeekBar) v.findViewById(R.id.seekbar_systolic_pressure);
        seekbar_diastolic_pressure = (SeekBar) v.findViewById(R.id.seekbar_diastolic_pressure);
        textview_date.setText(CalculateDate.getCurrentDateTimeInString());

        layout_datepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();

            }
        });

        String userId = DataProcessor.getStr("userId");


        seekbar_systolic_pressure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is shifted by 50, so the label shows mmHg from 50 upward; for example,
                // progress 85 gives 135, which falls in the yellow 130–179 band.
                i = i + 50;
                txt_systolic_pressure.setText(String.valueOf(i));

                if (i < 70) {   //Low
                    seekbar_systolic_pressure.getThumb().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);

                    seekBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);

                    txt_systolic_pressure.setText(String.valueOf(i));
                } else if (i >= 70 && i < 130) {   //Good
                    seekbar_systolic_pressure.getThumb().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);

                } else if (i >= 130 && i < 180) {   //Borderline
                    seekbar_systolic_pressure.getThumb().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

                } else if (i > 180) {   //Critical
                    seekbar_systolic_pressure.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekbar_diastolic_pressure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Diastolic uses an offset of 40, so progress 0 shows 40 and progress 60 shows
                // 100, which tints the bar green.
                i= i+ 40;
                txt_diastolic_pressure.setText(String.valueOf(i));

                if (i < 70) {   //Low
                    seekbar_diastolic_pressure.getThumb().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);

                } else if (i >= 75 && i < 120) {    //Normal
                    seekbar_diastolic_pressure.getThumb().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);

                } else if (i >= 121 && i < 130) {
                    seekbar_diastolic_pressure.getThumb().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                } else if (i > 150) {
                    seekbar_diastolic_pressure.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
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
            public void onClick(View v) {

                // The values come from the labels, so they are the text the seek bar listeners
                // last wrote, already including the offsets.
                String systolic = txt_systolic_pressure.getText().toString();
                String diastolic = txt_diastolic_pressure.getText().toString();
                // A date picked without a time keeps midnight of that day, because
                // GregorianCalendar(year, month, day) leaves the time fields at zero.
                long milisecond = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
                String userId = DataProcessor.getStr("userId");

                // The seek bars start at 50 (systolic) and 40 (diastolic)
                if (systolic.equals("50") || diastolic.equals("40")) {

                    // A value still at either bar's minimum is treated as not entered, and nothing
                    // is sent.
                    Toast.makeText(getActivity(), "Please Provide the value", Toast.LENGTH_SHORT).show();
                }else {
                    // The same timestamp fills both time positions of BloodModel; the third
                    // argument is null and the unit is fixed to mmHg.
                    BloodModel bloodModel = new BloodModel(systolic, diastolic, null, milisecond,
                            userId, milisecond, "mmHg");
                    addBloodPressureApi(userId, bloodModel);
                }
            }
        });

        return v;
    }

    //API for add data to blood pressure record
    public void addBloodPressureApi(String userId, BloodModel bloodModel) {
        // A fresh Retrofit client with a Gson converter is built on every submit; enqueue runs the
        // request asynchronously, and on Android its callbacks arrive on the main thread, so
        // toasts and fragment transactions can be made there.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        apiService.addBloodPressureData(userId, bloodModel).enqueue(new Callback<BloodModel>() {
            @Override
            public void onResponse(Call<BloodModel> call, Response<BloodModel> response) {
                // Without this check, the Toast and fragment calls below would run against a
                // detached fragment with no activity.
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                    // Only a 2xx response reaches here; its body message is shown and the list
                    // screen is opened with CALLER set to BloodPressure.
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    showFragment("BloodPressure");
                } else {
                    // A non-2xx status and a transport failure below both end with the same
                    // Network Error toast, and the user stays on this screen.
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BloodModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces this fragment with SelfCareListFragment in the container it was added to, because
     * getId() returns that container's id, and passes data under the CALLER argument key.
     */
    private void showFragment(String data) {

        Fragment fragment = new SelfCareListFragment();
        Bundle args = new Bundle();
        args.putString("CALLER", data);
        fragment.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(getId(), fragment);
        ft.commit();
    }

    /**
     * Opens a date dialog preset to today; mYear, mMonth and mDay are refreshed from the clock on
     * every call.
     */
    public void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {


                        // monthOfYear is zero-based, so it indexes Constants.MONTHS directly; for
                        // day 5 with month index 2, the label becomes 5-MONTHS[2]-year.
                        String monthName=Constants.MONTHS[monthOfYear];
                        textview_date.setText(dayOfMonth + "-" + monthName + "-" + year);
                        // Rebuilding the label and pickedDateTime here means that picking the date
                        // again discards any time appended earlier.
                        pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                        // This chain is the only caller of showTimePicker in this class, so
                        // pickedDateTime is always set before the time listener touches it.
                        showTimePicker();
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }




    /**
     * The dialog runs in 12-hour mode (false) and starts at mHour:mMinute, both still 0, so it
     * opens at 0:00.
     */
    public void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String dateText=   textview_date.getText().toString() ;
                        // Minutes are not zero-padded, so hour 9 and minute 5 append "9:5" to the
                        // date label.
                        String time=hourOfDay+":"+minute;
                        textview_date.setText(dateText+ " "+time);
                        // Only hour and minute change; seconds and milliseconds stay 0 from the
                        // date step.
                        pickedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        pickedDateTime.set(Calendar.MINUTE, minute);

                    }
                }, mHour, mMinute, false);

        timePickerDialog.show();

    }
}
