/*
 * Runs the home screen. Each menu button opens its own feature activity, and the floating button
 * places a phone call once the call permission is granted. At creation, an AsyncTask fetches a
 * version document on a worker thread and stores the last "version" value found in its "Version"
 * array. Back on the main thread, that value is compared with a version string fixed in the code.
 * When they differ, a dialog that cannot be dismissed sends the user to the app's store listing
 * and ends the process.
 */
package in.renvorix.patient_portal.android.activities.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.UpcomingAppointmentActivity;
import in.renvorix.patient_portal.android.activities.clinic.ClinicListActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.DoctorListActivity;
import in.renvorix.patient_portal.android.activities.filesharing.ShowUploadFileListActivity;
import in.renvorix.patient_portal.android.activities.friends.FriendsActivity;
import in.renvorix.patient_portal.android.activities.myhealth.MyHealthActivity;
import in.renvorix.patient_portal.android.activities.self_care_new.SelfCareActivityNew;
import in.renvorix.patient_portal.android.activities.services.MyServiceActivity;
import in.renvorix.patient_portal.android.commons.CommonActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends CommonActivity implements View.OnClickListener{
    LinearLayout btn_health,btn_doctor,btn_clinic,btn_appointment,btn_selfCare,btn_friends,btn_myServices,btn_uploadFile;
    private int REQUEST_CODE=101;
    FloatingActionButton fab_btn;
    ImageView btn_logo_click;
    /**
     * The URL comes from the system property portal.version_url, or the default when the property
     * is unset. Being static, it is read once, when the class is initialized.
     */
    private static String url = System.getProperty("portal.version_url", "https://portal.example/version.json");
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the main thread.
     * AsyncTask runs onPostExecute only after doInBackground returns, so the value is set by then.
     * It stays null if nothing was parsed.
     */
    String VersionUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        super.removeActionBar();
        init();
        // The URL is the task's only argument and reaches doInBackground as urls[0].
        new HomeActivity.VersionCheck().execute(url);

    }

    public void init(){

        btn_logo_click=(ImageView)findViewById(R.id.btn_logo_click);
        btn_health=(LinearLayout)findViewById(R.id.btn_health);
        btn_doctor=(LinearLayout)findViewById(R.id.btn_doctor);
        btn_clinic=(LinearLayout)findViewById(R.id.btn_clinic);
        btn_appointment=(LinearLayout)findViewById(R.id.btn_appointment);
        btn_selfCare=(LinearLayout)findViewById(R.id.btn_selfCare);
        btn_friends=(LinearLayout)findViewById(R.id.btn_friends);
        btn_myServices=(LinearLayout)findViewById(R.id.btn_myServices);
        btn_uploadFile=(LinearLayout)findViewById(R.id.btn_uploadFile);

        fab_btn=(FloatingActionButton)findViewById(R.id.fab_btn);
        fab_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emergencyCall();
            }
        });

        btn_logo_click.setOnClickListener(this);
        btn_health.setOnClickListener(this);
        btn_doctor.setOnClickListener(this);
        btn_clinic.setOnClickListener(this);
        btn_appointment.setOnClickListener(this);
        btn_selfCare.setOnClickListener(this);
        btn_friends.setOnClickListener(this);
        btn_myServices.setOnClickListener(this);
        btn_uploadFile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts one activity. Ids without a case fall through the switch and do
        // nothing.
        switch (v.getId()){
            case R.id.btn_health:
                Intent intent=new Intent(HomeActivity.this, MyHealthActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_doctor:
                Intent intent_doctor=new Intent(HomeActivity.this, DoctorListActivity.class);
                startActivity(intent_doctor);
                break;
            case R.id.btn_appointment:
                Intent intent_appointment=new Intent(HomeActivity.this, UpcomingAppointmentActivity.class);
                startActivity(intent_appointment);
                break;
            case R.id.btn_clinic:
                Intent intent_clinic=new Intent(HomeActivity.this, ClinicListActivity.class);
                startActivity(intent_clinic);
                break;
            case R.id.btn_selfCare:
                Intent intent_selfCare =new Intent(HomeActivity.this, SelfCareActivityNew.class);
                startActivity(intent_selfCare);
                break;
            case R.id.btn_friends:
                startActivity(new Intent(HomeActivity.this, FriendsActivity.class));
                break;
            case R.id.btn_myServices:
                startActivity(new Intent(HomeActivity.this, MyServiceActivity.class));
                break;
            case R.id.btn_uploadFile:
                startActivity(new Intent(HomeActivity.this, ShowUploadFileListActivity.class));
                break;
        }
    }
    public void emergencyCall(){
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + "5550100100"));
        // ACTION_CALL needs CALL_PHONE. Without it, the method asks for the permission with
        // request code 101 and returns without dialing; a later tap, once the permission is
        // granted, places the call.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE);
            return;
        }
        startActivity(callIntent);

    }

    private class VersionCheck extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... urls) {
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(urls[0]);
            // A null reply skips parsing: no message is shown and VersionUpdate keeps its previous
            // value.
            if (jsonStr != null) {
                try {

                    JSONObject jsonObject = new JSONObject(jsonStr);
                    JSONArray jsonArray = jsonObject.getJSONArray("Version");
                    // Each element overwrites VersionUpdate, so the last element wins. For
                    // example, the versions "1.5" then "1.9" leave "1.9". An empty array leaves
                    // the field unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {

                         JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                            VersionUpdate = jsonObjectData.getString("version");

                      }
                } catch (final JSONException e) {
                    // doInBackground runs off the main thread, so the parse-error toast is posted
                    // to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);


            try {
                // If no version was read, VersionUpdate is null and equals throws. The catch below
                // prints the trace, so no dialog appears. Any non-null value other than the fixed
                // string, for example "1.9", shows the dialog.
                if (!(VersionUpdate.equals("1.8"))){

                    AlertDialog.Builder builder=new AlertDialog.Builder(HomeActivity.this);
                    builder.setTitle("Our App got Update");
                    builder.setIcon(R.mipmap.ic_launcher);
                    // The dialog cannot be cancelled and has only the UPDATE button, so the user
                    // cannot get back to the home screen past it.
                    builder.setCancelable(false);
                    builder.setMessage("New version available, select update to update our app").setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                // The market-scheme URI opens the store app. If no activity
                                // handles it, ActivityNotFoundException switches to the web store
                                // page. In both paths finishAffinity closes every activity in the
                                // task and System.exit ends the process.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                finishAffinity();
                                System.exit(0);
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                finishAffinity();
                                System.exit(0);

                            }
                            finish();
                        }
                    });
                    AlertDialog alert=builder.create();
                    alert.show();
                }
              }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
