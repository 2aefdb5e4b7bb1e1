/*
 * Collects a patient's name, mobile number, date of birth and gender for self-registration and
 * posts them to the server. Taps on the date and gender fields open pickers that write their
 * choices back into those fields, and the gender index is kept in GENDER. The sign-up button runs
 * handleSignup, which reads every field, checks them and only then calls postUserDetailsAPI. The
 * request runs asynchronously. Its callback hides the progress dialog, then either opens the login
 * screen and closes this one or hands off to an error screen.
 */
package in.renvorix.patient_portal.android.activities.login;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.SelfRegistrationModel;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.Constants;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpActivity extends CommonActivity implements View.OnClickListener {
    private EditText edit_text_user_name;
    private EditText edit_text_mobile;
    private TextView edit_text_dob;
    private TextView edit_text_sex;
    private RelativeLayout id_main_layout2;
    private RelativeLayout id_main_layout3;
    //For DatePicker
    private int mDay, mMonth, mYear;
    /**
     * Parallel to genderValue: the index picked in the dialog selects both the label shown here
     * and the code sent to the server, so both arrays must keep the same order and length.
     */
    private String[] patientGender = {"Male", "Female"};
    private String[] genderValue = {"M", "F"};
    /**
     * Index into patientGender and genderValue of the chosen gender; -1 means none chosen yet,
     * which makes the lookup in handleSignup throw and leaves the gender null so validation
     * rejects the form.
     */
    private int GENDER = -1;
    private Button btn_signin;
    private Button btn_signup;
    private TextView text_self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        super.removeActionBar();
        // Listeners must be attached here, since onClick is the only path into the pickers, the
        // sign-in switch and the sign-up request.
        iniWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void iniWidget() {
        edit_text_user_name = findViewById(R.id.edit_text_user_name);
        edit_text_mobile = findViewById(R.id.edit_text_mobile);
        edit_text_dob = findViewById(R.id.edit_text_dob);
        id_main_layout2 = findViewById(R.id.id_main_layout2);
        id_main_layout3 = findViewById(R.id.id_main_layout3);
        edit_text_sex = findViewById(R.id.edit_text_sex);
        btn_signup = findViewById(R.id.btn_signup);
        btn_signin = findViewById(R.id.btn_signin);
        edit_text_sex.setOnClickListener(this);
        edit_text_dob.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        btn_signin.setOnClickListener(this);
    }

    /**
     * Opens a date picker that starts at today and is capped at today, so no future birth date can
     * be chosen.
     */
    public void showDatePickerForDOB() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mMonth = c.get(Calendar.MONTH);
        mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so monthOfYear indexes
                        // Constants.MONTHS directly; picking 5 March 1990 gives monthOfYear 2 and
                        // the text "5-" + MONTHS[2] + "-1990", which handleSignup later hands to
                        // CalculateDate for conversion.
                        String mName = Constants.MONTHS[monthOfYear];
                        edit_text_dob.setText(dayOfMonth + "-"
                                + mName + "-" + year);
                    }
                }, mYear, mMonth, mDay);
        // The same Calendar instance gives the cap, so the limit is the moment the picker was
        // opened.
        datePickerDialog.getDatePicker().
                setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    public void showSelectGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Gender ");
        // which is the tapped row's position in patientGender, stored so handleSignup can map it
        // to a code.
        builder.setItems(patientGender, (dialog, which) -> {
            String sexName = Arrays.asList(patientGender).get(which);
            GENDER = which;
            edit_text_sex.setText(sexName);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sends the registration under the given tag; the progress dialog shown first is hidden in
     * both callback branches, so every outcome dismisses it.
     */
    public void postUserDetailsAPI(String tag, SelfRegistrationModel body) {
        Utility.showProgressDialog(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        final Call<SelfRegistrationModel> call = apiInterface.postSelfData(tag, body);
        System.out.println("=======================" + "PostSelfData" + "=========================================");
        System.out.println(call.request().url());

        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        System.out.println("==================================================================");

        // Retrofit delivers these callbacks on the Android main thread, so they can show toasts
        // and start activities directly.
        call.enqueue(new Callback<SelfRegistrationModel>() {
            @Override
            public void onResponse(@NonNull Call<SelfRegistrationModel> call, @NonNull Response<SelfRegistrationModel> response) {
                Utility.hideProgressDialog();
                // Any 2xx status counts as success.
                if (response.isSuccessful()) {
                    SelfRegistrationModel patientDetailsResponse = response.body();
                    String message = response.message();
                    Toast.makeText(SignUpActivity.this, "You have successfully registered to RENVORIX",
                            Toast.LENGTH_SHORT).show();
                    Intent LoginActivity = new Intent(getApplicationContext(),
                            LoginActivity.class);
                    // Only this path adds the extra "activity" with value 1; the sign-in button
                    // opens the same screen without it.
                    LoginActivity.putExtra("activity", 1);
                    startActivity(LoginActivity);
                    finish();
                } else {
                    // A non-2xx reply goes to the error screen, while a call that never got a
                    // reply goes to the fail screen in onFailure.
                    ActivityHandler.openNetworkErrorActivity(SignUpActivity.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SelfRegistrationModel> call, @NonNull Throwable t) {
                Utility.hideProgressDialog();
                ActivityHandler.openNetworkFailActivity(SignUpActivity.this);
            }
        });
    }

    private void handleSignup() {
        String userName = edit_text_user_name.getText().toString();
        String userMobile = edit_text_mobile.getText().toString();
        String dob = edit_text_dob.getText().toString();
        String convertDOb = CalculateDate.convertDateTo_DD_MM_YYYY_FormatFrom_dd_MMMM_yyyy_Format(dob);
        String userGender = null;
        // With GENDER still -1 this throws ArrayIndexOutOfBoundsException; it is caught, so
        // userGender stays null and the form is rejected below instead of crashing.
        try {
            userGender = genderValue[GENDER];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is built before validation but only sent when every check passes.
        SelfRegistrationModel body = new SelfRegistrationModel(userName, userMobile, convertDOb, userGender);
        //Now Signup
        if (!userName.equals("") && !dob.equals("") && userGender != null && !userGender.equals("") &&
                !userMobile.equals("") && userMobile.length() == 10) {
            postUserDetailsAPI("SELF", body);
            // Runs right after the request is queued, not after it completes.
            btn_signup.setFocusable(false);
        } else {
            Toast.makeText(this, "Please check all the data carefully",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signup:
                handleSignup();
                break;
            case R.id.btn_signin:
                // Finishing here removes the form from the back stack, so back from login does not
                // return to it.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                break;
            case R.id.edit_text_dob:
                showDatePickerForDOB();
                break;
            case R.id.edit_text_sex:
                showSelectGenderDialog();
                break;
        }
    }
}
