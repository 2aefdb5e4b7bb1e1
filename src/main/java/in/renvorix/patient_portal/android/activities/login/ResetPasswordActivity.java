/*
 * Lets the user set a new password using an OTP and the uuid passed in by the forgot-password
 * screen. On submit the two password fields must match exactly. The uuid, both passwords and the
 * OTP are then wrapped in a ResetPasswordBody and sent by resetPasswordApi through a Retrofit
 * client with 120-second timeouts. A body status of 1 shows the server message and opens the login
 * screen; any other outcome leads to an error screen.
 */
package in.renvorix.patient_portal.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.LoginResponse;
import in.renvorix.patient_portal.android.pojos.ResetPasswordBody;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResetPasswordActivity extends CommonActivity implements View.OnClickListener {


    EditText new_password_field, confirm_password_field, new_otp_field;
    Button btn_submit;
    TextInputLayout text_input_newPasswordLayout, text_input_confirmPasswordLayout;
    /**
     * Starts as "NaN" and is replaced in onCreate by the uuid extra, which becomes null if the
     * extra is missing.
     */
    private String UUID = "NaN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        super.removeActionBar();
        init();

        // Get UUID From Forgot Password Activity
        getIntentData();

    }

    private void getIntentData() {
        UUID = getIntent().getStringExtra("uuid");
    }

    private void init() {

        new_password_field = (EditText) findViewById(R.id.new_password_field);
        confirm_password_field = (EditText) findViewById(R.id.confirm_password_field);
        new_otp_field = (EditText) findViewById(R.id.new_otp_field);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

    }

    public void validateResetPasswordFields() {

        String newPassword = new_password_field.getText().toString();
        String confirmPassword = confirm_password_field.getText().toString();
        String otp = new_otp_field.getText().toString();
        String uuid = UUID;

        // The comparison is exact and case-sensitive, and it is the only check, so two empty
        // passwords or an empty OTP are still sent to the server.
        if (!newPassword.equals(confirmPassword)) {
            confirm_password_field.setError("New password must be match");
        } else {
            // The arguments go in the order uuid, new password, confirm password, OTP.
            ResetPasswordBody resetPassBodyData = new ResetPasswordBody(uuid, newPassword,
                    confirmPassword, otp);
            resetPasswordApi(resetPassBodyData);
        }
    }

    public void resetPasswordApi(ResetPasswordBody resetPasswordBody) {
        Utility.showProgressDialog(this);

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().client(client)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.resetPassword(resetPasswordBody);

        System.out.println("=======================ResetPasswordURL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Utility.hideProgressDialog();
                // The body is read without checking isSuccessful; for an HTTP error Retrofit's
                // body() is null, which the check below sends to the error screen.
                LoginResponse data = response.body();

                // A missing body or any status other than 1 opens the network-error screen; the
                // server message is shown only on success.
                if (data != null && data.getStatus() == 1) {
                    String message = data.getMessage();
                    Toast.makeText(ResetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    // This screen is not finished, so it and the forgot-password screen stay on
                    // the back stack beneath login.
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    ActivityHandler.openNetworkErrorActivity(ResetPasswordActivity.this);
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Utility.hideProgressDialog();
                // Transport failures, such as no connection or the 120-second timeout, go to the
                // network-failure screen instead.
                ActivityHandler.openNetworkFailActivity(ResetPasswordActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                validateResetPasswordFields();
                break;
        }
    }
}
