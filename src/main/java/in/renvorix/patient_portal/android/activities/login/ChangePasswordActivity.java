/*
 * Sends a mobile number and an existing password, with the stored user id, to the change-password
 * endpoint. On a body status of 1 it opens the update-password screen, passing the number and the
 * user id. A click on the button reads the fields and takes the user id from DataProcessor.
 * postChangePassword then shows a progress dialog and enqueues the Retrofit call, and its callback
 * hides the dialog before reporting the result in a toast. Unlike the other login screens it
 * extends AppCompatActivity directly and tints the status bar itself.
 */
package in.renvorix.patient_portal.android.activities.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.ChangePasswordBean;
import in.renvorix.patient_portal.android.pojos.LoginResponse;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {


    Button btn_send;
    EditText existingpassword_field,mobile_field;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_updatepassword);

        removeActionBar();

        // Views can only be found after the layout is set; onClick depends on the two fields
        // looked up here.
        initWidget();
    }

    public void initWidget(){

        btn_send = (Button) findViewById(R.id.btn_send);
        existingpassword_field = (EditText) findViewById(R.id.existingpassword_field);
        mobile_field = (EditText) findViewById(R.id.mobile_field);

        btn_send.setOnClickListener(this);
    }

    /**
     * cuid is passed to the endpoint and forwarded unchanged to the next screen as the uuid extra.
     */
    public void postChangePassword(String cuid,  ChangePasswordBean changePasswordBean){
        Utility.showProgressDialog(this);
        // A new Retrofit instance with a Gson converter is built on every call, so the JSON reply
        // is parsed into LoginResponse.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL).
                addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<LoginResponse> myresponse = apiInterface.changePassword(cuid,changePasswordBean);

        System.out.println("=======================Change Password res=========================================");
        // request() builds the request without sending it, so the URL can be printed before
        // enqueue.
        System.out.println(myresponse.request().url());
        System.out.println("==================================================================================");

        // enqueue runs the request off the main thread and delivers callbacks on the main thread,
        // where toasts and startActivity are allowed.
        myresponse.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Utility.hideProgressDialog();
                // Any HTTP status outside 200–299 is reported as a network error, whatever the
                // server sent.
                if(response.isSuccessful()){
                    String message = response.body().getMessage();
                    Toast.makeText(ChangePasswordActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                    // The message toast appears for every successful HTTP response, but only a
                    // body status of 1 moves on; this activity stays on the back stack.
                    if(response.body().getStatus() == 1){
                        Intent intent = new Intent(ChangePasswordActivity.this,UpdatePasswordActivity.class);
                        // The field is read when the callback runs, so an edit made while the
                        // request was pending is what gets passed on.
                        intent.putExtra("NUMBER",mobile_field.getText().toString());
                        intent.putExtra("uuid",cuid);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(ChangePasswordActivity.this, "Network error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Utility.hideProgressDialog();
                Toast.makeText(ChangePasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void removeActionBar(){

        // setStatusBarColor exists only from API 21, hence the version check; on older devices the
        // status bar keeps its default colour.
        if(Build.VERSION.SDK_INT>=21){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_send:
                String existingPassword = existingpassword_field.getText().toString();
                String mobileNumber = mobile_field.getText().toString();
                String cuid = DataProcessor.getStr("userId");
                // The bean takes the mobile number first and the existing password second; neither
                // field is checked before the request is sent.
                ChangePasswordBean changePasswordBean = new ChangePasswordBean(mobileNumber, existingPassword);
                postChangePassword(DataProcessor.getStr("userId"), changePasswordBean);
                break;
        }
    }
}
