/*
 * Lets the user record a blood-sugar reading: a category chosen from a radio group, a value from
 * one seek bar, and an optional picked date and time, which it then posts through Retrofit. A
 * check-change listener sets the shared isChecked flag, which onAttach clears. The add button
 * refuses to submit until that flag is true and the value label holds a reading. The date row
 * opens a date dialog chained to a time dialog, and both update pickedDateTime and the date label
 * that are read at submit. On a successful response, the server message is shown and the fragment
 * is replaced by SelfCareListFragment.
 */
package in.renvorix.patient_portal.android.activities.selfcare.bloodsugar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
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

public class AddBloodSugarFragment extends Fragment {

    Button btn_add;

    RelativeLayout layout_datepicker;
    TextView textview_date;


    RadioGroup radioGroup;
    RadioButton radioButton;
    /**
     * Becomes true once any radio button has been checked since attach; it decides whether the
     * checked button's text is read at submit.
     */
    boolean isChecked = false;

    TextView txt_result;
    private int mYear, mMonth, mDay, mHour, mMinute, mSecond;
    /**
     * Null until a date is picked; while null, submit uses the current time in milliseconds.
     */
    private Calendar pickedDateTime;
    TimePicker timePicker;


    SeekBar seekbar1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_blood_sugar, container, false);

        btn_add = (Button) v.findViewById(R.id.btn_add);
        textview_date = (TextView) v.findViewById(R.id.textview_date);
        layout_datepicker = (RelativeLayout) v.findViewById(R.id.layout_datepicker);
        txt_result = (TextView) v .findViewById(R.id.txt_result);
        radioGroup = (RadioGroup) v .findViewById(R.id.radio_group);
        // The check is cleared before the listener below is attached, so this reset does not flip
        // isChecked.
        radioGroup.clearCheck();
        seekbar1 = (SeekBar) v .findViewById(R.id.seekbar1);
        textview_date.setText(CalculateDate.getCurrentDateTimeInString());


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any selection counts here; the chosen button's id is read from the group later,
                // at submit.
                isChecked = true;

            }
        });

        layout_datepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();

            }
        });


        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Offset of 20: progress 0 shows 20, and progress 90 shows 110, which lands in the
                // yellow 100–125 band.
                int progressIncr = i + 20;
                txt_result.setText(String.valueOf(progressIncr));

                if (progressIncr < 40) {
                    seekbar1.getThumb().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);


                    seekBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP);


                } else if (progressIncr >= 41 && progressIncr < 80) {
                    seekbar1.getThumb().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);

                } else if (progressIncr >= 100 && progressIncr < 126) {
                    seekbar1.getThumb().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                    seekBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

                } else if (progressIncr > 126) {
                    seekbar1.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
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

                // The group reports the selected button's id, and that button's text becomes the
                // category; checkBtnStatus stays NaN when nothing was checked.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(selectedId);
                String checkBtnStatus = "NaN";
                if (isChecked) {
                    checkBtnStatus = radioButton.getText().toString();
                }

                String resultBloodSugar = txt_result.getText().toString();
                // The label text is sent as-is, for example 5-MONTHS[2]-year 9:5 after picking,
                // while milisecond carries the same moment numerically.
                String dateTime = textview_date.getText().toString();
                // A picked date with no time set keeps midnight of that day, because the
                // GregorianCalendar built in onDateSet has zero time fields.
                long milisecond = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
                String userId = DataProcessor.getStr("userId");

                // A missing category is reported first; otherwise an empty or "0" value is
                // rejected with the blank-field message.
                if (!isChecked || (resultBloodSugar.equals("") || resultBloodSugar.equals("0") || resultBloodSugar == "0")) {
                    if (!isChecked) {
                        Toast.makeText(getActivity(), "Please Choose a sugar category", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "You can't leave blank any field", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    // The label-built dateTime string and the numeric timestamp both go in; the
                    // timestamp fills two positions and the last three fields are null.
                    BloodGlucoseModel bloodGlucoseModel = new BloodGlucoseModel(checkBtnStatus, resultBloodSugar, dateTime, milisecond,
                            userId, milisecond, null, null, null);

                    addBloodGlucoseApi(userId, bloodGlucoseModel);
                }


            }
        });


        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so a reattached instance needs a fresh category
        // choice before it can submit.
        isChecked = false;

    }

    //API for add data to blood sugar record
    public void addBloodGlucoseApi(String userId, BloodGlucoseModel bloodGlucoseModel) {

        // A new Retrofit client with a Gson converter is built for every submit.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<BloodGlucoseModel> call = apiService.addBloodGlucoseData(userId, bloodGlucoseModel);

        System.out.println("=======================Add BloodSugar Data=========================================");
        // call.request() builds the HTTP request without sending it, so its URL is printed to
        // standard output before enqueue runs the call.
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<BloodGlucoseModel>() {
            @Override
            public void onResponse(Call<BloodGlucoseModel> call, Response<BloodGlucoseModel> response) {
                // Without this check, the Toast and fragment calls below would run against a
                // detached fragment with no activity.
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                    // Only a 2xx response reaches here; the body's message is shown and the list
                    // opens with CALLER set to BloodSugar.
                    String msg = response.body().getMessage();
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    showFragment("BloodSugar");
                } else {
                    // A non-2xx status and a transport failure below both give the same Network
                    // Error toast and leave the form in place.
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BloodGlucoseModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Swaps in SelfCareListFragment in the container this fragment occupies (getId() returns that
     * container's id), with data stored under the CALLER argument key.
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
     * Presets the date dialog to today; the fields are refreshed on every call.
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

                        // monthOfYear is zero-based, so it indexes Constants.MONTHS directly.
                        String monthName = Constants.MONTHS[monthOfYear];
                        textview_date.setText(dayOfMonth + "-" + monthName + "-" + year);
                        // Resetting the label and the calendar here discards any time appended by
                        // an earlier pick.
                        pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                        // This is the only caller of showTimePicker in this class, so
                        // pickedDateTime is set before the time listener uses it.
                        showTimePicker();

                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }


    public void showTimePicker() {
        // The dialog uses 12-hour mode and starts at mHour:mMinute, which are never assigned here
        // and stay 0.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String dateText = textview_date.getText().toString();
                        // Minutes are not zero-padded: hour 9 and minute 5 give "9:5"; only hour
                        // and minute change on the calendar.
                        String time = hourOfDay + ":" + minute;
                        textview_date.setText(dateText + " " + time);
                        pickedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        pickedDateTime.set(Calendar.MINUTE, minute);

                    }
                }, mHour, mMinute, false);

        timePickerDialog.show();

    }

}
