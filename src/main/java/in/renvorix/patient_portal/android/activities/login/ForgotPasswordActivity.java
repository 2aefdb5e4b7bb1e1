/*
 * Checks a user ID and mobile number against the forgot-password endpoint and, on success, opens
 * the reset screen with the uuid the server returns. A click runs the validation, which requires
 * both fields to be exactly 10 characters. forgotPasswordApi then sends them through a Retrofit
 * client with 120-second timeouts. A status other than 1 flags both fields, and a transport
 * failure opens the network-failure screen.
 */
package in.renvorix.patient_portal.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.LoginResponse;
import in.renvorix.patient_portal.android.utility.ActivityHandler;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgotPasswordActivity extends CommonActivity implements View.OnClickListener {

    EditText cuid_field,mobile_field;
    Button btn_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        super.removeActionBar();
        init();
    }

    private void init() {

        cuid_field = (EditText) findViewById(R.id.cuid_field);
        mobile_field = (EditText) findViewById(R.id.mobile_field);
        btn_send = (Button) findViewById(R.id.btn_send);

        btn_send.setOnClickListener(this);

    }

    // Forgot Password Form Validation...
    private void validateForgotPasswordFields(){

        String cuid = cuid_field.getText().toString();
        String mobile = mobile_field.getText().toString();

        // With both fields empty only this toast is shown; the next check also fails in that case,
        // so no request is made.
        if(cuid.equals("") && mobile.equals("")){
            Toast.makeText(this, "Please provide the above details", Toast.LENGTH_SHORT).show();
        }

        // When exactly one field is empty, nothing below runs and no message appears; for example,
        // an ID with a blank mobile does nothing.
        if(!cuid.equals("") && cuid!=null && !mobile.equals("") && mobile!=null){
            // Only the length is checked, not the content; for example, "ABCDEFGHIJ" passes.
            if(cuid.length()!=10) {
                cuid_field.setError("ID must be of 10 digit");
                return;
            }

            // The ID error returns first, so the mobile length is checked only once the ID has 10
            // characters.
            if(mobile.length()!=10){
                mobile_field.setError("Mobile Number must be of 10 digit");
                return;
            }

            forgotPasswordApi(cuid,mobile);
        }
    }

    // Api call for Forgot Password....
    public void forgotPasswordApi(final String cuid, final String mobile){

        Utility.showProgressDialog(this);

        // Connect, read and write timeouts are each 120 seconds, well above OkHttp's 10-second
        // defaults.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().client(client)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.forgotPassword(cuid,mobile);

        System.out.println("=======================Forgot Password URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                Utility.hideProgressDialog();
                // An unsuccessful HTTP response only hides the dialog and shows no message.
                if(response.isSuccessful()){

                    LoginResponse res = response.body();

                    int status = res.getStatus();

                    // Any status but 1 flags both fields, since the code does not tell which of
                    // the two failed to match.
                    if(status != 1){
                        Toast.makeText(ForgotPasswordActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        cuid_field.setError("ID does Not Match");
                        mobile_field.setError("Mobile Number does Not Match");
                    }else if(status == 1){

                        // The reset screen receives the uuid from the response, not the typed ID;
                        // this screen stays open underneath.
                        String uuid = res.getUuid();
                        Intent intent = new Intent(ForgotPasswordActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("uuid", uuid);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Utility.hideProgressDialog();
                // Reached on transport errors such as timeouts or no connection, not on HTTP error
                // codes.
                ActivityHandler.openNetworkFailActivity(ForgotPasswordActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_send:
                validateForgotPasswordFields();
                break;
        }
    }
}
