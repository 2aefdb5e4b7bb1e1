/*
 * Checks for a 10-character user ID and a password of at least 4 characters, logs in through the
 * API, and on an "OK" status loads and stores the patient's details before opening the home
 * screen. The two calls run in sequence. The login callback clears shared preferences, keeps the
 * credentials in USER_ID and PASSWORD, then starts getPatientDetailsApi, whose callback saves the
 * patient data and the password together. Intent extras can prefill the user ID and make a
 * progress dialog flash briefly. The screen also has a show/hide toggle for the password and links
 * to the forgot-password and sign-up screens.
 */
package in.renvorix.patient_portal.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.error.NetworkFailActivity;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.PatientDetails;
import in.renvorix.patient_portal.android.pojos.User;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.Constants;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends CommonActivity implements View.OnClickListener {


    private EditText txtUsername;
    private EditText txtPassword;
    Button btn_login;
    TextView btn_forgot, btn_signup;
    TextView toogle_password;
    /**
     * Starts false, so the first tap on the toggle reveals the password.
     */
    private boolean isPasswordVisible = false;
    /**
     * Set only after the login call returns status OK; PASSWORD is written to preferences later,
     * once the patient data is saved.
     */
    private String USER_ID = null;
    private String PASSWORD = null;
    /**
     * Holds the last patient-details body; stays null until that call succeeds.
     */
    PatientDetails PATIENT_DATA = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        super.removeActionBar();

        init();
    }

    public void init() {

        txtUsername = (EditText) findViewById(R.id.username_field);
        txtPassword = (EditText) findViewById(R.id.password_field);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_forgot = (TextView) findViewById(R.id.txt_forgot);
        btn_signup = (TextView) findViewById(R.id.txt_signup);
        toogle_password = (TextView) findViewById(R.id.toogle_password);

        btn_login.setOnClickListener(this);
        btn_forgot.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        toogle_password.setOnClickListener(this);

        // Initialize data....
        getActivityData();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_login:
                btnLogin();
                break;

            case R.id.txt_forgot:
                btnForgotPassword();
                break;

            case R.id.txt_signup:
                btnSignup();
                break;

            case R.id.toogle_password:

                // Clearing the transformation method shows plain text, and a new
                // PasswordTransformationMethod masks it again; both branches then put the cursor
                // back at the end and swap the eye icon.
                if (!isPasswordVisible) {
                    isPasswordVisible = true;
                    txtPassword.setTransformationMethod(null);
                    // setSelection is skipped when the field is empty, so no cursor position is
                    // set on a length of 0.
                    if (txtPassword.getText().length() > 0) {
                        txtPassword.setSelection(txtPassword.getText().length());
                    }
                    toogle_password.setBackgroundResource(R.drawable.eye_view);
                } else {
                    isPasswordVisible = false;
                    txtPassword.setTransformationMethod(new PasswordTransformationMethod());
                    if (txtPassword.getText().length() > 0) {
                        txtPassword.setSelection(txtPassword.getText().length());
                    }
                    toogle_password.setBackgroundResource(R.drawable.ic_remove_red_eye_black_24dp);
                }
                break;
        }
    }

    // Fill the ID field from the intent extras...
    public void getActivityData(){
        try{
            // An int extra "activity" equal to 1 flashes the progress dialog; a missing extra
            // defaults to 0 and shows nothing.
            if(getIntent().getIntExtra("activity",0) == 1){
                showProgressDialog();
            }

            // A missing "userId" extra yields null, which TextView treats as empty text.
            String uuid = getIntent().getStringExtra("userId");
            txtUsername.setText(uuid);

        }catch (Exception ex){
            ex.printStackTrace();
            txtUsername.setText("");

        }
    }

    public void btnLogin() {

        // Both inputs are trimmed, so leading and trailing spaces are neither counted in the
        // length checks nor sent.
        String username = txtUsername.getText().toString().trim();
        String password = txtPassword.getText().toString().trim();

        // This toast is only a hint; the checks below still run and set field errors.
        if (username.equals("") && password.equals("")) {
            Toast.makeText(this, "Please provide the above details", Toast.LENGTH_SHORT).show();
        }

        boolean usernameValidate = true;
        boolean passwordValidate = true;

        // The ID must be exactly 10 characters after trimming; for example, "98765 43210" has an
        // inner space, is 11 long and fails.
        if (!username.isEmpty() && !username.equals("") && username.length() == 10) {

        } else {
            usernameValidate = false;
            txtUsername.setError("Invalid Username");
            txtUsername.requestFocus();
        }

        // The password needs at least 4 characters after trimming, so "abc" fails.
        if (!password.isEmpty() && !password.equals("") && password.length() >= 4) {

        } else {

            passwordValidate = false;

            // If the username is empty, the error goes on the username field rather than the
            // password, so focus lands on the first missing input.
            if (username.isEmpty()) {

                txtUsername.setError("Invalid Username");
                txtUsername.requestFocus();

            } else {

                txtPassword.setError("Invalid Password");
                txtPassword.requestFocus();

            }
        }

        // The login request is sent only when both checks pass.
        if (usernameValidate && passwordValidate) {
            validateLoginCredential(username,password);
        }
    }

    public void btnForgotPassword() {
        ActivityHandler.openForgotPasswordActivity(this);
    }

    public void btnSignup() {
        Intent i = new Intent(this, SignUpActivity.class);
        startActivity(i);
        // Finishing here removes the login screen, so Back from sign-up does not return to it.
        finish();
    }

    /**
     * Shows the shared progress dialog and hides it 500 ms later, whether or not any request is
     * running.
     */
    public void showProgressDialog(){
        Utility.showProgressDialog(LoginActivity.this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utility.hideProgressDialog();
            }
        }, 500);
    }

    private void validateLoginCredential(final String username, final String password){

        Utility.showProgressDialog(LoginActivity.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<User> user = service.userLogin(username, password);

        System.out.println("=======================Login URL=========================================");
        // Any query parameter named password is stripped from the printed URL, so the typed
        // password does not appear on standard output.
        System.out.println(user.request().url().newBuilder().removeAllQueryParameters("password").build());
        System.out.println("==================================================================================");

        user.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                Utility.hideProgressDialog();
                if(response.isSuccessful()){

                    User apiResponse = response.body();
                    String status = apiResponse.getStatus();
                    Log.d("Status", apiResponse.getStatus());

                    // The status must equal "OK" exactly; any other value, even in different case,
                    // shows the invalid-credentials toast.
                    if(status.equals("OK")){

                        // Preferences are cleared before anything new is stored, so data from an
                        // earlier user does not mix with this login.
                        DataProcessor.clearSharedPreference();

                        USER_ID = username;
                        PASSWORD = password;

                        Toast.makeText(LoginActivity.this, status, Toast.LENGTH_LONG).show();
                        // The patient-details call starts with the ID just accepted; this call's
                        // dialog is already hidden, and the next call shows its own.
                        getPatientDetailsApi(USER_ID);

                    }
                    else {
                        Toast.makeText(LoginActivity.this, "Invalid Username and Password" , Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(LoginActivity.this, "Network Error..", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

                Utility.hideProgressDialog();
                Toast.makeText(LoginActivity.this, "Fail", Toast.LENGTH_LONG).show();
                // Opens the network-failure screen on top of this one without finishing it.
                Intent intent = new Intent(LoginActivity.this, NetworkFailActivity.class);
                startActivity(intent);

            }
        });
    }

    // PATIENT DETAILS API .....
    public void getPatientDetailsApi(String userId){
        Utility.showProgressDialog(this);

        // This call uses BASE_URL_V1, a different base from the one the login endpoint uses.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<PatientDetails> call = apiInterface.getPatientDetails(userId);

        System.out.println("=======================URL(getPatientDetails)=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<PatientDetails>() {
            @Override
            public void onResponse(Call<PatientDetails> call, Response<PatientDetails> response) {
                Utility.hideProgressDialog();
                if(response.isSuccessful()){

                    PATIENT_DATA = response.body();

                    if(PATIENT_DATA != null){

                        // The password is stored and home opened only when
                        // savePatientDataDuringLogin returns true; otherwise the user stays here
                        // with no message.
                        if(Utility.savePatientDataDuringLogin(getApplicationContext(),PATIENT_DATA)){
                            DataProcessor.setStr(Constants.USER_PASSWORD, PASSWORD);
                            ActivityHandler.openHomeActivity(LoginActivity.this);
                        }
                    }

                }else{
                    // A non-2xx HTTP reply goes to the network-error screen, while a transport
                    // failure below goes to the network-failure screen.
                    ActivityHandler.openNetworkErrorActivity(LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<PatientDetails> call, Throwable t) {
                Utility.hideProgressDialog();
                ActivityHandler.openNetworkFailActivity(LoginActivity.this);
            }
        });
    }
}
