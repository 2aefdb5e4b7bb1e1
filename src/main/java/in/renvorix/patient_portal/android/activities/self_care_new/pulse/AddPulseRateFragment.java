/*
 * Full-page form that records one pulse reading and posts it to the server. onCreateView binds the
 * layout and wires up the clicks and the seek bar. The seek bar writes the reading into txt_pulse,
 * and the date row opens a date dialog and then a time dialog, which fill pickedDateTime and
 * txt_date_time. On save, processBeforeSavePulseRate reads those views and pickedDateTime, checks
 * the reading and passes a PulseRateModel to addPulseRateApi. That method sends the model
 * asynchronously and reports the result with a toast.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.pulse;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.PulseRateModel;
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

public class AddPulseRateFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in onCreateView. The text of txt_pulse, not the seek bar position, is the value that
     * gets saved.
     */
    TextView txt_pulse;
    TextView txt_unit;
    TextView txt_status;
    TextView txt_date_time;
    TextView txt_pulse_progress_value;

    RelativeLayout layout_datepicker;
    SeekBar seekbar_pulse;

    Button btn_save;

    private int mYear, mMonth, mDay, mHour, mMinute, mSecond;
    /**
     * Null until a date is picked. It is then midnight of that date in the default time zone, with
     * hour and minute added if the time dialog is confirmed. While it is null, saving uses the
     * current time.
     */
    private Calendar pickedDateTime;



    public AddPulseRateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.demo_add_pulse_rate, container, false);

        txt_pulse = (TextView) view.findViewById(R.id.txt_pulse);
        txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_date_time = (TextView) view.findViewById(R.id.txt_date_time);

        layout_datepicker = (RelativeLayout)view.findViewById(R.id.layout_datepicker);
        layout_datepicker.setOnClickListener(this);

        seekbar_pulse = (SeekBar) view.findViewById(R.id.seekbar_pulse);
        seekbar_pulse.setOnSeekBarChangeListener(new PulseRateSeekbarListner());

        txt_pulse_progress_value = (TextView) view.findViewById(R.id.txt_pulse_progress_value);
        // Matches the seek bar offset of 20 at progress 0, before any progress change has been
        // reported.
        txt_pulse_progress_value.setText("20");

        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        // Starts with the current date and time, so a reading can be saved without opening the
        // pickers. This text is sent as shown, next to the millisecond time.
        txt_date_time.setText(CalculateDate.getCurrentDateTimeInString());

        return view;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.layout_datepicker){
            showDatePicker();
        }
        if(v.getId() == R.id.btn_save){
            processBeforeSavePulseRate();
        }

    }

    //Show DatePicker
    public void showDatePicker(){

        // The dialog opens on today's date. mYear, mMonth and mDay are refreshed on each call.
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
                        // Display Selected date in textbox

                        String month = Constants.MONTHS[monthOfYear];

                        // monthOfYear is zero-based as in Calendar, so it indexes Constants.MONTHS
                        // directly and also goes into GregorianCalendar unchanged.
                        txt_date_time.setText(dayOfMonth + "-"
                                + month + "-" + year);
                        // Replaces any earlier pick. The time fields stay at zero until onTimeSet
                        // fills in hour and minute.
                        pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);

                        // Time is chosen only after a date. If the time dialog is cancelled, the
                        // text shows just the date and pickedDateTime stays at midnight.
                        showTimePicker();


                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    //Show TimePicker
    public void showTimePicker(){

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        // Minutes are not padded, so 9 hours and 5 minutes is appended as "9:5".
                        String time = hourOfDay+":"+minute;
                        String currentdate = txt_date_time.getText().toString();
                        txt_date_time.setText(currentdate+" "+time);
                        // Relies on onDateSet having created pickedDateTime before this dialog is
                        // shown.
                        pickedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        pickedDateTime.set(Calendar.MINUTE, minute);
                    }
                }, mHour, mMinute, false );

        timePickerDialog.show();

    }

    //SeekBar Listner
    private class PulseRateSeekbarListner implements SeekBar.OnSeekBarChangeListener{
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Maps progress onto a reading that starts at 20: progress 0 gives 20 and progress 80
            // gives 100. Both labels show the same value.
            int pulse_progress = progress+20;
            txt_pulse.setText(String.valueOf(pulse_progress));

            txt_pulse_progress_value.setText(String.valueOf(pulse_progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private void processBeforeSavePulseRate(){
        String pulse_value = txt_pulse.getText().toString();
        String pulse_date_time = txt_date_time.getText().toString();
        // A picked date wins; otherwise the moment of saving is used. The same millisecond value
        // fills two fields of the model.
        long current_time = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
        String userId = DataProcessor.getStr("userId");

        // Rejects an empty label or "0". Any other text in txt_pulse is sent as it stands.
        if(pulse_value.equals("") || pulse_value.equals("0") || pulse_value ==  "0"){
            Toast.makeText(getActivity(), "Please Select a pulse value", Toast.LENGTH_SHORT).show();

        }
        else {
            // Passes null and empty strings for the fields this screen does not collect. The
            // stored userId goes both into the model and into the separate patient id argument.
            PulseRateModel pulseRateModel = new PulseRateModel(pulse_value,null,pulse_date_time,current_time,userId,current_time,"","","");
            addPulseRateApi(userId,pulseRateModel);
        }


    }

    //Add Pulse to api
    public void addPulseRateApi(String patient_id,  PulseRateModel pulseRateModel){
        // A new Retrofit client is built on every save, with Gson converting the model to and from
        // JSON.
        Retrofit.Builder builder = new  Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiInterface client = retrofit.create(ApiInterface.class);
        Call<PulseRateModel> call = client.addPulseRateData(patient_id, pulseRateModel);

        System.out.println("=======================Add PulseRate Data=========================================");
        // call.request() builds the request without sending it, so the URL can be printed before
        // enqueue.
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // enqueue sends the request off the main thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so toasts can be shown directly.
        call.enqueue(new Callback<PulseRateModel>() {
            @Override
            public void onResponse(Call<PulseRateModel> call, Response<PulseRateModel> response) {
                if (getActivity() == null) return; //the screen was left meanwhile
                // Any status outside 200 to 299 counts as failure and shows the same message as a
                // transport error.
                if(response.isSuccessful()){


                    Toast.makeText(getActivity(), "Save successfully", Toast.LENGTH_SHORT).show();


                }
                else{
                    Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PulseRateModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
