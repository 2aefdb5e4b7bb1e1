/*
 * Shows a patient's profile. onCreate binds the views and click handlers, then requests patient
 * details for the "userId" held by DataProcessor. The response callback fills the text views
 * asynchronously. The profile image opens UpdateProfileActivity, and the switch-user row opens a
 * single-choice dialog that relaunches LoginActivity and closes this screen and the ones beneath
 * it.
 */
package in.renvorix.patient_portal.android.activities.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.PatientDetails;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileActivity extends CommonActivity implements View.OnClickListener {
    RelativeLayout layout_profile_img;
    LinearLayout layout_swich_user;
    TextView txt_username, txt_address, txt_age, txt_weight, txt_height, txt_bloodGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        layout_swich_user = findViewById(R.id.layout_swich_user);
        // The activity is its own click listener, so onClick tells the two sources apart by view
        // id.
        layout_swich_user.setOnClickListener(this);
        layout_profile_img = findViewById(R.id.layout_profile_img);
        layout_profile_img.setOnClickListener(this);
        txt_username = findViewById(R.id.txt_username);
        txt_address = findViewById(R.id.txt_address);
        txt_age = findViewById(R.id.txt_age);
        txt_weight = findViewById(R.id.txt_weight);
        txt_height = findViewById(R.id.txt_height);
        txt_bloodGroup = findViewById(R.id.txt_bloodGroup);
        // Sent last, after every text view is bound, because the callback writes into those
        // fields.
        callPatientDetailsApi(DataProcessor.getStr("userId"));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (view.getId() == R.id.layout_profile_img) {
            Intent intent = new Intent(ProfileActivity.this, UpdateProfileActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.layout_swich_user) {
            showUserListDialog();
        }
    }

    public void showUserListDialog() {
        // The first entry is the stored user name, so the current user appears at the top of the
        // list.
        final String[] items = {DataProcessor.getStr("userName"),"Rod Jhonson","Robert Kiyosaki","Tom Kuk","Elon Musk","Json Silva"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Swich user to:");
        // Passing -1 as the checked index opens the dialog with no row preselected.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedText = items[which];
                dialog.dismiss();
                Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                // The extra is the same fixed value whichever row is picked.
                intent.putExtra("userId", "CUR1234567");
                startActivity(intent);
                finish();
                // finishAffinity also finishes the activities beneath this one in the task, so
                // pressing back from login does not return here.
                finishAffinity();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void callPatientDetailsApi(String userId) {

        String baseUrl = ApiInterface.BASE_URL;
        // A new Retrofit instance with a Gson converter is built on each call, and the JSON body
        // is mapped onto PatientDetails.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<PatientDetails> call = service.getPatientDetailsAndroid(userId);

        System.out.println("=======================URL=========================================");
        // Prints the full request URL, including the user id, to standard output.
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so the views can be updated directly.
        call.enqueue(new Callback<PatientDetails>() {
            @Override
            public void onResponse(Call<PatientDetails> call, Response<PatientDetails> response) {
                if (response.isSuccessful()) {
                    // Every field starts as "NaN" so that a null body still shows placeholders
                    // rather than blank text.
                    String fullName = "NaN", fullAddress = "NaN", dob = "NaN";
                    String weight = "NaN", height = "NaN", bloodGroup = "NaN";
                    PatientDetails patientDetails = response.body();
                    if (patientDetails != null) {
                        // If a getter throws partway through, the fields assigned before it keep
                        // their values and the rest stay "NaN".
                        try {
                            fullName = patientDetails.getFirstName() + " " + patientDetails.getLastName();
                            fullAddress = Utility.getPatientAddress(patientDetails);
                            dob = patientDetails.getDob();
                            weight = patientDetails.getWeight();
                            height = patientDetails.getHeight();
                            bloodGroup = patientDetails.getBloodGroup();

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                    }
                    txt_username.setText(fullName);
                    txt_address.setText(fullAddress.trim());
                    // A null date of birth gives an empty age, not "NaN". Otherwise the year
                    // difference gets "Yrs" appended, so 34 becomes "34Yrs".
                    String age = dob == null ? "" : (CalculateDate.calculateYearDifferenceFromDD_MM_YY_Format(dob) + "Yrs");
                    // Units are appended only to non-null values: "70" becomes "70Kg", and null
                    // becomes "".
                    weight = weight == null ? "" : "" + weight + "Kg";
                    height = height == null ? "" : "" + height + "Cm";
                    bloodGroup = bloodGroup == null ? "" : "" + bloodGroup;
                    txt_age.setText(age);
                    txt_weight.setText(weight);
                    txt_height.setText(height);
                    txt_bloodGroup.setText(bloodGroup);
                } else {
                    // Covers non-2xx responses only. Transport failures reach onFailure instead,
                    // which shows nothing.
                    Toast.makeText(ProfileActivity.this, "Network Error", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PatientDetails> call, Throwable t) {
            }
        });
    }
}
