/*
 * Lets the user record a blood sugar reading by choosing a value with a seek bar, a category with
 * radio buttons, and an optional date and then time, and posts it to the server through Retrofit.
 * The seek bar listener writes into txt_sugar, which the save path reads back as the result. The
 * isChecked flag, set on the first radio change, gates saving, and a null pickedDateTime falls
 * back to the current time. A response only shows a toast; the fragment stays and keeps its
 * inputs.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodsugar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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

import in.renvorix.patient_portal.android.R;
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

public class AddBloodSugarFragment extends Fragment implements View.OnClickListener {

    TextView txt_sugar, txt_unit, txt_status,txt_date_time;
    TextView txt_sugar_value;
    RelativeLayout layout_datepicker;

    /**
     * Becomes true on the first radio change and is never reset here. Saving is blocked while it
     * is false.
     */
    boolean isChecked = false;
    SeekBar seekbar_blood_sugar;


    Button btn_save;
    private int mYear, mMonth, mDay;
    private int mHour, mMinute, mSecond;
    /**
     * Null until a date is picked in the date picker; the time picker then sets its hour and
     * minute.
     */
    private Calendar pickedDateTime;
    RadioGroup radioGroup;
    /**
     * A public no-argument constructor lets the framework re-create the fragment.
     */
    public AddBloodSugarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_add_blood_suger, container, false);

        txt_sugar = (TextView) view.findViewById(R.id.txt_sugar);
        txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_date_time = (TextView) view.findViewById(R.id.txt_date_time);
        layout_datepicker =(RelativeLayout) view.findViewById(R.id.layout_datepicker);
        layout_datepicker.setOnClickListener(this);


        radioGroup=(RadioGroup)view.
                findViewById(R.id.radio_group);

        radioGroup.setOnCheckedChangeListener(
                new RadioGroup
                        .OnCheckedChangeListener() {
                    @Override

                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        // Any check change sets the flag; which button is checked is read later,
                        // at save time.
                        isChecked = true;
                    }
                });

        seekbar_blood_sugar = (SeekBar) view.findViewById(R.id.seekbar_blood_sugar);
        seekbar_blood_sugar.setOnSeekBarChangeListener(new BloodSugarResultSeekbarListner());

        txt_sugar_value = (TextView) view.findViewById(R.id.txt_sugar_value);
        // "20" equals the listener's offset. txt_sugar is not set here, so until the seek bar
        // moves it keeps the layout's own text, and that is what gets saved.
        txt_sugar_value.setText("20");

        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        txt_date_time.setText(CalculateDate.getCurrentDateTimeInString());

        return view ;
    }


    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one of these two branches runs per click.
        if (v.getId() == R.id.layout_datepicker) {
            showDatePicker();
        }
        if (v.getId() == R.id.btn_save) {
            processBeforeSaveBloodSugarData();
        }
    }

    public void showDatePicker() {

        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, and it indexes Constants.MONTHS and feeds
                // GregorianCalendar, whose months are also zero-based.
                String _month= Constants.MONTHS[monthOfYear];
                txt_date_time.setText(dayOfMonth + "-" + _month + "-" + year);
                // The calendar starts at midnight, so a cancelled time picker saves midnight of
                // the picked day.
                pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                showTimePicker();
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    public void showTimePicker(){
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String dateText= txt_date_time.getText().toString();
                // Minutes are unpadded, so hour 14 and minute 3 give "14:3".
                String timeText = hourOfDay+":"+minute;
                txt_date_time.setText(dateText +" " +timeText);
                pickedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                pickedDateTime.set(Calendar.MINUTE, minute);
            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }


    private void processBeforeSaveBloodSugarData() {

        // radioSelected is only dereferenced when isChecked is true, which happens once a button
        // has been checked.
        RadioButton radioSelected = (RadioButton) radioGroup.
                findViewById( radioGroup.getCheckedRadioButtonId());

        // "NaN" stays only when no category was chosen, and that case never reaches the save call.
        String category="NaN";

        if(isChecked){
            category = radioSelected.getText().toString();
        }

        String str_blood_sugarResult             = txt_sugar.getText().toString();
        // The display text is sent as is: either the initial current-time string or the picked
        // "day-month-year h:m" text.
        String str_blood_sugar_entryDateTime     = txt_date_time.getText().toString();
        long testDate                            = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
        String userId                               = DataProcessor.getStr("userId");


        // Saving needs a chosen category and a result text that is neither empty nor "0".
        if(isChecked && !str_blood_sugarResult.equals("") && !str_blood_sugarResult.equals("0"))
                {
                            // testDate fills two constructor slots, the display text another, and
                            // the last three are null.
                            BloodGlucoseModel bloodGlucoseModel = new BloodGlucoseModel(category,
                                                                                str_blood_sugarResult,
                                                                                str_blood_sugar_entryDateTime,
                                                                                testDate,
                                                                                userId,
                                                                                testDate,
                                                                                null, null, null);

                            addBloodGlucoseApi(userId, bloodGlucoseModel);
                            // The return skips the error toasts below.
                            return;
                }

        // A missing category is reported before a blank value, so only one toast is shown.
        if(!isChecked){
            Toast.makeText(getActivity(),"Please Choose a sugar category",Toast.LENGTH_SHORT).show();
        }else
            {
                Toast.makeText(getActivity(),"You can't leave blank any field",Toast.LENGTH_SHORT).show();
        }
    }


    public void addBloodGlucoseApi(String userId, BloodGlucoseModel bloodGlucoseModel){

        // A new Retrofit client with a Gson converter is built for each save.
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);

        Call<BloodGlucoseModel> call = apiService.addBloodGlucoseData(userId, bloodGlucoseModel);

        System.out.println("=======================Add BloodSugar Data=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");


        // Neither callback clears the inputs or leaves the screen, so pressing save again posts
        // another entry.
        call.enqueue(new Callback<BloodGlucoseModel>() {
            @Override
            public void onResponse(Call<BloodGlucoseModel> call, Response<BloodGlucoseModel> response) {
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),"Network Error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BloodGlucoseModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(),"Network Error",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * ****** Blood sugar SeekBar Runtime reading data ****************
     **/
    private class BloodSugarResultSeekbarListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The shown value is progress plus 20, so progress 80 puts 100 into txt_sugar (saved)
            // and txt_sugar_value (shown).
            int progressValue = progress + 20;
            txt_sugar.setText(String.valueOf(progressValue));
            txt_sugar_value.setText(String.valueOf(progressValue));

        }

        /**
         * No action is needed on touch start or stop.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


}
