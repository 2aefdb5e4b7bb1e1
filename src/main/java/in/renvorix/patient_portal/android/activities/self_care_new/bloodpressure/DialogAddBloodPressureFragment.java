/*
 * Shows a full-screen dialog where the user sets systolic and diastolic pressure with two seek
 * bars, can pick a date and then a time, and posts the reading to the server through Retrofit. The
 * seek bar listeners write their offset values into text views, and the save path parses those
 * same text views, so the text views are the shared state between input and save. pickedDateTime
 * stays null until a date is picked, and saving then uses the current time. After a successful
 * response the registered listener receives the model and the dialog closes.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure;

import android.app.DatePickerDialog;
import android.app.Dialog;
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

import androidx.fragment.app.DialogFragment;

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

public class DialogAddBloodPressureFragment extends DialogFragment implements View.OnClickListener {
    /**
     * txt_systolic_pressure and txt_diastolic_pressure hold the values that get saved: the seek
     * bar listeners write them and processBeforeSaveBloodPressureData parses them back to ints.
     */
    TextView txt_systolic_pressure, txt_diastolic_pressure, txt_unit, txt_status,txt_date_time;
    TextView txt_systolic_progress_value,txt_diastolic_progress_value;
    RelativeLayout layout_datepicker;

    SeekBar seekbar_systolic_pressure,seekbar_diastolic_pressure;

    Button btn_save;
    private int mYear, mMonth, mDay;
    /**
     * mHour and mMinute are passed as the time picker's starting values.
     */
    private int mHour, mMinute, mSecond;
    /**
     * Null until a date is set in the date picker, which makes it date-only; the time picker then
     * adds hour and minute. When it is null, saving falls back to the current time.
     */
    private Calendar pickedDateTime;

    public static DialogAddBloodPressureFragment newInstance() {
        return new DialogAddBloodPressureFragment();
    }


    /**
     * Receives the saved model after a successful response; it may be unset, so it is null-checked
     * before use.
     */
    private FullScreenDialogCallbackListner fullScreenDialogCallbackListner;

    public void setFullScreenDialogCallbackListner(FullScreenDialogCallbackListner fullScreenDialogCallbackListner){
        this.fullScreenDialogCallbackListner = fullScreenDialogCallbackListner;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, so that the full-screen
        // theme applies.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, and the window resize
        // is skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window exists by onStart, so setting MATCH_PARENT here stretches the dialog to
            // fill the screen in both directions.
            dialog.getWindow().setLayout(width, height);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_add_blood_pressure, container, false);

        ImageButton imgCloseButton = (ImageButton) view.findViewById(R.id.fullscreen_dialog_close);
        TextView txtAction = (TextView) view.findViewById(R.id.fullscreen_dialog_action);
        imgCloseButton.setOnClickListener(this);
        txtAction.setOnClickListener(this);

        txt_systolic_pressure = (TextView) view.findViewById(R.id.txt_systolic_pressure);
        txt_diastolic_pressure = (TextView) view.findViewById(R.id.txt_diastolic_pressure);
        txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_date_time = (TextView) view.findViewById(R.id.txt_date_time);
        layout_datepicker =(RelativeLayout) view.findViewById(R.id.layout_datepicker);
        layout_datepicker.setOnClickListener(this);

        seekbar_systolic_pressure =  (SeekBar) view.findViewById(R.id.seekbar_systolic_pressure);
        seekbar_systolic_pressure.setOnSeekBarChangeListener(new SystolicPressureSeekbarListner());
        seekbar_diastolic_pressure = (SeekBar )view.findViewById(R.id.seekbar_diastolic_pressure);
        seekbar_diastolic_pressure.setOnSeekBarChangeListener(new DiastolicPressureSeekbarListner());

        txt_systolic_progress_value = (TextView) view.findViewById(R.id.txt_systolic_progress_value);
        // These starting texts equal the listener offsets (70 and 40), which is what the listeners
        // show at progress 0; change both together.
        txt_systolic_progress_value.setText("70");
        txt_systolic_pressure.setText("70");
        txt_diastolic_progress_value = (TextView) view.findViewById(R.id.txt_diastolic_progress_value);
        txt_diastolic_progress_value.setText("40");
        txt_diastolic_pressure.setText("40");

        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // The date row starts out showing the current time as text, while pickedDateTime stays
        // null.
        txt_date_time.setText(CalculateDate.getCurrentDateTimeInString());

        return view ;
    }


    @Override
    public void onClick(View v) {
        // btn_save and the toolbar action share one case, so both run the same validation and
        // save.
        switch (v.getId()){
            case R.id.btn_save:
            case R.id.fullscreen_dialog_action:
                processBeforeSaveBloodPressureData();
                break;
            case R.id.fullscreen_dialog_close:
                dismiss();
                break;
            case R.id.layout_datepicker:
                showDatePicker();
                break;
        }
    }

    public void showDatePicker() {

        // The date picker opens on today's date.
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, and it is used both as the index into
                // Constants.MONTHS and as GregorianCalendar's month, which is also zero-based; for
                // example, 2 selects MONTHS[2] and calendar month 2.
                String _month=Constants.MONTHS[monthOfYear];
                txt_date_time.setText(dayOfMonth + "-" + _month + "-" + year);
                // The new calendar starts at midnight of the picked day, so if the time dialog is
                // cancelled, that midnight is what gets saved.
                pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                // The time picker only opens from here, so pickedDateTime is already non-null when
                // onTimeSet runs.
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
                // Minutes are not zero-padded: hour 9 and minute 5 give "9:5".
                String timeText = hourOfDay+":"+minute;
                // This appends to the text written by onDateSet, giving for example
                // "5-MONTHS[2]-yyyy 9:5".
                txt_date_time.setText(dateText +" " +timeText);
                pickedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                pickedDateTime.set(Calendar.MINUTE, minute);
            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    private void processBeforeSaveBloodPressureData() {

        String str_systolic_pressure = txt_systolic_pressure.getText().toString();
        String str_diastolic_pressure = txt_diastolic_pressure.getText().toString();

        // A value in epoch milliseconds: the picked date and time, or now if nothing was picked.
        long dateOfEntry = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();


        String userId = DataProcessor.getStr("userId");
        // The text comes only from the listeners or the initial values, so it holds digits.
        int sys=Integer.parseInt(str_systolic_pressure);
        int dias=Integer.parseInt(str_diastolic_pressure);
        // Only a systolic value strictly below the diastolic one is rejected; equal values pass.
        // On rejection a toast is shown and the dialog stays open.
        if (sys < dias) {
            Toast.makeText(getActivity(), "Systolic pressure must be greater than diastolic pressure", Toast.LENGTH_SHORT).show();
        }
        else{
            // The same dateOfEntry fills two constructor slots, the third slot is null, and the
            // unit is always "mmHg".
            BloodModel bloodModel = new BloodModel(str_systolic_pressure, str_diastolic_pressure, null, dateOfEntry, userId, dateOfEntry, "mmHg");
            saveBloodPressureApi(userId, bloodModel);
        }
    }

    public void saveBloodPressureApi(String userId, final BloodModel bloodPressureModel){

        // A new Retrofit client with a Gson converter is built on each save.
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
        Call<BloodModel> call = apiService.addBloodPressureData(userId, bloodPressureModel);

        System.out.println("=======================SaveBloodPressure=========================================");
        // Prints the request URL to standard output.
        System.out.println(call.request().url());
        System.out.println("==================================================================");


        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, so toasts and dismiss can run directly.
        call.enqueue(new Callback<BloodModel>() {
            @Override
            public void onResponse(Call<BloodModel> call, Response<BloodModel> response) {
                if (getActivity() == null) return; //the screen was left meanwhile
                if (response.isSuccessful()) {
                     Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                     if (fullScreenDialogCallbackListner != null) fullScreenDialogCallbackListner.onActionClick(bloodPressureModel); //unset once the dialog is made again (the screen turned)
                     // The dialog is only dismissed on success; on an error response or a failure
                     // it stays open with its values, so the user can save again.
                     dismiss();
                }
                else {
                    Toast.makeText(getActivity(),"Network error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BloodModel> call, Throwable t) {
                if (getActivity() == null) return; //the screen was left meanwhile
                Toast.makeText(getActivity(),"Network error",Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     ******* SystolicPressure SeekBar Runtime reading data ****************
     **/
    private class SystolicPressureSeekbarListner implements SeekBar.OnSeekBarChangeListener{
        /**
         * The shown value is progress plus 70, so progress 50 shows 120 in both text views.
         * fromUser is ignored, so programmatic progress changes update the text too.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int progressValue = progress+70;
            txt_systolic_progress_value.setText(String.valueOf(progressValue));
            txt_systolic_pressure.setText(String.valueOf(progressValue));

        }

        /**
         * Touch start and stop need no action, because onProgressChanged already keeps the text
         * current.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private class DiastolicPressureSeekbarListner implements SeekBar.OnSeekBarChangeListener{
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The shown value is progress plus 40, so progress 40 shows 80; this is the value that
            // gets saved.
            int progressValue = progress+40;
            txt_diastolic_progress_value.setText(String.valueOf(progressValue));
            txt_diastolic_pressure.setText(String.valueOf(progressValue));

        }

        /**
         * No action is needed when tracking starts or stops.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }



}
