/*
 * Shows a full-screen dialog where the user sets a blood sugar reading on a seek bar, picks a
 * category from a radio group and can pick a date and time, then posts the reading to the server.
 * Clicks on the close button, the date row, the save button and the toolbar action all go through
 * onClick. The date row opens a date picker and then a time picker, which fill pickedDateTime and
 * the date text. Both save triggers call processBeforeSaveBloodSugarData, which checks the input,
 * builds a BloodGlucoseModel and passes it to addBloodGlucoseApi for an asynchronous Retrofit
 * call.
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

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

public class DialogAddBloodSugarFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Held only through the setter and null until the host calls it, so it is null-checked before
     * use.
     */
    FullScreenDialogAddBloodSugarCallbackListner fullScreenDialogAddBloodSugarCallbackListner;
    SeekBar seekbar_blood_sugar;
    Button btn_save;
    RadioGroup radioGroup;
    TextView txt_sugar;
    TextView txt_unit;
    TextView txt_status;
    TextView txt_sugar_value;
    TextView txt_date_time;
    private int mDay;
    private int mMonth;
    private int mYear;
    private int mHour;
    private int mMinute;
    private int mSecond;
    /**
     * Stays null until a date is picked; a null value makes the save use the current time instead.
     */
    private Calendar pickedDateTime;
    RelativeLayout layout_datepicker;

    /**
     * Set true on the first radio change and never reset; it gates both reading the category and
     * allowing the save.
     */
    boolean isChecked = false;

    public DialogAddBloodSugarFragment() {
    }

    public static DialogAddBloodSugarFragment newInstance() {
        DialogAddBloodSugarFragment dialogFragment = new DialogAddBloodSugarFragment();
        return dialogFragment;
    }

    public void setFullScreenDialogAddBloodSugarCallbackListner(FullScreenDialogAddBloodSugarCallbackListner fullScreenDialogAddBloodSugarCallbackListner) {
        this.fullScreenDialogAddBloodSugarCallbackListner = fullScreenDialogAddBloodSugarCallbackListner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the full-screen theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.demo_add_blood_suger, container, false);
        ImageButton close = (ImageButton) view.findViewById(R.id.fullscreen_dialog_close);
        final TextView action = (TextView) view.findViewById(R.id.fullscreen_dialog_action);
        close.setOnClickListener(this);
        action.setOnClickListener(this);
        txt_sugar = (TextView) view.findViewById(R.id.txt_sugar);
        txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        txt_status = (TextView) view.findViewById(R.id.txt_status);
        txt_sugar_value = (TextView) view.findViewById(R.id.txt_sugar_value);
        txt_date_time = (TextView) view.findViewById(R.id.txt_date_time);
        layout_datepicker = (RelativeLayout) view.findViewById(R.id.layout_datepicker);
        layout_datepicker.setOnClickListener(this);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        // The listener only records that some choice was made; the checked id itself is read at
        // save time.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isChecked = true;
            }
        });
        seekbar_blood_sugar = (SeekBar) view.findViewById(R.id.seekbar_blood_sugar);
        seekbar_blood_sugar.setOnSeekBarChangeListener(new BloodSugarResultSeekbarListner());
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        // Until a date is picked, this text is also the recordDate string sent with the reading.
        txt_date_time.setText(CalculateDate.getCurrentDateTimeInString());
        return view;
    }

    @Override
    public void onClick(View v) {
        // Save and toolbar action share one branch, and unknown ids fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.fullscreen_dialog_close:
                dismiss();
                break;
            case R.id.layout_datepicker:
                showDatePicker();
                break;
            case R.id.btn_save:
            case R.id.fullscreen_dialog_action:
                processBeforeSaveBloodSugarData();
                break;
            default:
        }
    }

    public void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        // Today's date seeds the picker's starting selection.
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);
        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based as in Calendar, so it indexes MONTHS directly; day 5
                // with month 2 gives "5-" plus MONTHS[2] plus "-" and the year.
                String monthName = Constants.MONTHS[monthOfYear];
                txt_date_time.setText(dayOfMonth + "-" + monthName + "-" + year);
                // The calendar starts at midnight of the chosen day; showTimePicker then sets hour
                // and minute, so if the time dialog is cancelled the midnight time is kept.
                pickedDateTime = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                // Chaining here means the time picker only opens after a date is set, which
                // guarantees pickedDateTime is non-null when onTimeSet runs.
                showTimePicker();
            }
        }, mYear, mMonth, mDay);
        dpd.show();
    }

    public void showTimePicker() {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The time is appended to the date text already shown, e.g. a picked 14 and 30
                // adds " 14:30".
                String dateTime = txt_date_time.getText().toString();
                String time = selectedHour + ":" + selectedMinute;
                txt_date_time.setText(dateTime + " " + time);
                // selectedHour comes in 0 to 23, matching HOUR_OF_DAY, whatever clock style the
                // dialog shows.
                pickedDateTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                pickedDateTime.set(Calendar.MINUTE, selectedMinute);
            }
        }, mHour, mMinute, false);
        mTimePicker.show();
    }

    private class BloodSugarResultSeekbarListner implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is offset by 50, so progress 0 shows 50 and progress 70 shows 120; both
            // text views get the same number.
            int initialSugar = 50;
            txt_sugar.setText(String.valueOf(initialSugar + progress));
            txt_sugar_value.setText(String.valueOf(initialSugar + progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private void processBeforeSaveBloodSugarData() {
        // With nothing checked the id is -1 and this lookup gives null, which is why it is only
        // dereferenced under isChecked.
        RadioButton radioSelected = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        String sugarTypen = "NaN";
        if (isChecked) {
            sugarTypen = radioSelected.getText().toString();
        }

        // The value sent is the text shown, not the seek bar's progress, so it stays whatever the
        // layout set until the bar moves.
        String sugarValue = txt_sugar.getText().toString();
        String recordDate = txt_date_time.getText().toString();
        // A picked date wins; otherwise the reading is stamped with the current time in
        // milliseconds.
        long entryTimeStampTs = pickedDateTime == null ? CalculateDate.getCurrentDateTimeInMilisecond() : pickedDateTime.getTimeInMillis();
        String userId = DataProcessor.getStr("userId");

        // Saving needs a chosen category and a sugar text that is neither empty nor "0".
        if (isChecked && !sugarValue.equals("") && !sugarValue.equals("0") && sugarValue != "0") {
            //save data
            BloodGlucoseModel bloodGlucoseModel = new BloodGlucoseModel(sugarTypen, sugarValue, recordDate, entryTimeStampTs, userId, entryTimeStampTs, "mmol/L", null, null);
            // The model carries the timestamp in two arguments and a fixed "mmol/L" unit before
            // being sent.
            addBloodGlucoseApi(userId, bloodGlucoseModel);
        } else {
            // Only the first failing rule is reported: a missing category is named before an empty
            // value.
            if (!isChecked) {
                Toast.makeText(getActivity(), "Please Choose a sugar category", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "You can't leave blank any field", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public void addBloodGlucoseApi(String userId, BloodGlucoseModel modelSend) {

        // A new Retrofit client and service are built on each call, using Gson for the request and
        // response bodies.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        Call<BloodGlucoseModel> call = apiInterface.addBloodGlucoseData(userId, modelSend);
        System.out.println("=======================Add BloodSugar Data=========================================");
        // Prints the resolved request URL to standard output before sending.
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so Toasts and dismiss can be called here.
        call.enqueue(new Callback<BloodGlucoseModel>() {
            @Override
            public void onResponse(Call<BloodGlucoseModel> call, Response<BloodGlucoseModel> response) {
                if (getActivity() == null) return; //the screen was left meanwhile
                // isSuccessful means a 2xx status; the server's message from the body is shown to
                // the user.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (fullScreenDialogAddBloodSugarCallbackListner != null) fullScreenDialogAddBloodSugarCallbackListner.onActionClick(modelSend); //unset once the dialog is made again (the screen turned)
                    // The listener receives the sent model before the dialog closes.
                    dismiss();
                } else {
                    // Non-2xx replies and transport failures show the same message, and the dialog
                    // stays open so the user can retry.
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

}
