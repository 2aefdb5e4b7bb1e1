/*
 * Takes a one-time code and a new password typed twice, and sends them with a mobile number from
 * the launching intent and a stored user id to reset the password. onCreate wires the submit
 * button and reads the intent extras. The button runs validateResetPasswordFields, which calls
 * resetPasswordApi only when the two password entries match. The asynchronous reply either shows
 * the server's message and opens the login screen, or sends the user to an error screen.
 */
package in.renvorix.patient_portal.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.LoginResponse;
import in.renvorix.patient_portal.android.pojos.UpdatePasswordBody;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdatePasswordActivity extends CommonActivity implements View.OnClickListener {
    TextInputLayout text_input_newPasswordLayout;
    TextInputLayout text_input_confirmPasswordLayout;
    EditText new_otp_field;
    EditText new_password_field;
    EditText confirm_password_field;
    Button btn_submit;
    private String mobileNUmber;
    /**
     * Starts as "NaN", but getIntentData overwrites it with the "uuid" extra, which is null when
     * the launching intent did not supply it.
     */
    private String UUID = "NaN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        super.removeActionBar();
        init();
        getIntentData();
    }

    /**
     * Reads extras by the exact keys "uuid" and "NUMBER"; a missing "NUMBER" leaves mobileNUmber
     * null, and that null goes into the request body.
     */
    private void getIntentData() {
        String uuid = getIntent().getStringExtra("uuid");
        String mNumber = getIntent().getStringExtra("NUMBER");
        this.mobileNUmber = mNumber;
        this.UUID = uuid;
    }

    private void init() {
        new_password_field = findViewById(R.id.new_password_field);
        confirm_password_field = findViewById(R.id.confirm_password_field);
        new_otp_field = findViewById(R.id.new_otp_field);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    public void validateResetPasswordFields() {
        String newPassword = new_password_field.getText().toString();
        String confirmPassword = confirm_password_field.getText().toString();
        String otp = new_otp_field.getText().toString();
        // Only equality is checked: two empty entries match and pass, and the OTP is sent as
        // typed, even when empty.
        if (!newPassword.equals(confirmPassword)) {
            confirm_password_field.setError("New password must be match");
        } else {
            // The user id is read from DataProcessor by its key at submit time, not from the
            // intent.
            UpdatePasswordBody body = new UpdatePasswordBody(confirmPassword, otp, newPassword, mobileNUmber, DataProcessor.getStr("userId"));
            resetPasswordApi(body);
        }

    }

    public void resetPasswordApi(UpdatePasswordBody body) {
        Utility.showProgressDialog(this);
        // A fresh client with 120-second connect, read and write timeouts is built on each submit,
        // so a slow server is waited on for up to two minutes per phase before onFailure runs.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        final Call<LoginResponse> call = apiInterface.updatePassword(body);
        System.out.println("=======================" + "ResetPasswordURL" + "=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                Utility.hideProgressDialog();
                // Retrofit gives a null body for non-2xx replies, so those go to the error screen,
                // along with any reply whose status is not 1.
                LoginResponse data = response.body();
                if (data != null && data.getStatus() == 1) {
                    String message = data.getMessage();
                    Toast.makeText(UpdatePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    // This activity is not finished, so back from the login screen returns here.
                    startActivity(loginIntent);
                } else {
                    ActivityHandler.openNetworkErrorActivity(UpdatePasswordActivity.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                Utility.hideProgressDialog();
                // Reached when no HTTP reply arrives at all, for example on a timeout or with no
                // connection.
                ActivityHandler.openNetworkFailActivity(UpdatePasswordActivity.this);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                validateResetPasswordFields();
                break;
        }
    }
}
