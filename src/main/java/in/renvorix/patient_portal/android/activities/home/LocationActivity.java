/*
 * Reads the identity of the serving mobile cell from the telephony service and shows it as text in
 * a toast, on standard output and in a text view, once on creation and again on each submit click.
 * A separate path builds a cell-geolocation lookup URL from MCC, MNC, LAC and cell ID and hands it
 * to a background task. That task shows a progress dialog, fetches the response through
 * HttpHandler, parses it as JSON and hides the dialog when it finishes.
 */
package in.renvorix.patient_portal.android.activities.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends CommonActivity implements View.OnClickListener {
    String TAG = "ROBIN";
    Button btn_submit;
    TextView txt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        txt1 = (TextView) findViewById(R.id.txt1);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        // Fills the text view at launch, so the user sees values without pressing the button.
        checkCurrentLocation();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button's id is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                checkCurrentLocation();
        }
    }

    /**
     * This method is used to check current location and print it on the screen
     */
    private void checkCurrentLocation() {

        // Reading the cell location needs location permission; if it is denied, the
        // SecurityException is printed and the text view keeps its earlier content.
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            CellLocation location = mTelephonyManager.getCellLocation();
            GsmCellLocation cellLocation = location instanceof GsmCellLocation ? (GsmCellLocation) location : new GsmCellLocation(); //none (no SIM) or CDMA: lac and cid unknown, -1

            String networkOperator = mTelephonyManager.getNetworkOperator();
            // The label is fixed as GSM whatever the actual radio type is.
            String networkTypeName = "GSM";
            // The operator string is split after three characters: "310260" gives MCC "310" and
            // MNC "260". Math.min keeps short strings from throwing: "31" gives MCC "31" and an
            // empty MNC.
            String MCC = networkOperator.substring(0, Math.min(3, networkOperator.length())); //empty with no SIM or in airplane mode
            String MNC = networkOperator.substring(Math.min(3, networkOperator.length()));
            int CellID = cellLocation.getCid() ;
            int LAC = cellLocation.getLac();


            String data = "\nNetwork: " + networkTypeName + "\n" +
                    "CellLocation: " + cellLocation + "\n" +
                    "MCC (Mobile Country Code): " + MCC + "\n" +
                    "MNC (Mobile Network Code): " + MNC + "\n" +
                    "LAC (location area code): " + String.valueOf(LAC) + "\n" +
                    "CellID: " + String.valueOf(CellID);

            System.out.println("============================================LOCATION====================================================");
            System.out.println(data);
            Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
            System.out.println("========================================================================================================");

            txt1.setText(data);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to call geo api
     *
     * @param mcc
     * @param mnc
     * @param lac
     * @param cellId
     */
    private void callGeoLocationApi(Integer mcc, Integer mnc, Integer lac, Integer cellId) {

        // Values are appended without encoding, and a null Integer appears in the URL as the text
        // "null".
        String url = "https://api.mylnikov.org/geolocation/cell?v=1.1&data=open&mcc=" + mcc;
        url = url + "&mnc=" + mnc;
        url = url + "&lac=" + lac;
        url = url + "&cellid=" + cellId;
        // AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker thread,
        // then onPostExecute back on the UI thread.
        new LocationActivity.MyTask().execute(url);
    }

    /*###################################MyTask Class########################################*/
    class MyTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed only by hideProgressDialog in onPostExecute.
            Utility.showProgressDialog(LocationActivity.this);
            Toast.makeText(LocationActivity.this, "Fetching Lat & Lon", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Boolean doInBackground(String... url) {
            HttpHandler sh = new HttpHandler();
            Toast.makeText(LocationActivity.this, "URL: \n" + url[0], Toast.LENGTH_SHORT).show();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url[0]);

            // A null response skips parsing, and the parsed object is not kept. A JSONException is
            // swallowed, and the task returns false in every case.
            if (jsonStr != null) {
                try {
                    new JSONObject(jsonStr);
                } catch (JSONException e) {

                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isTrue) {

            // The dialog is hidden whatever result the background step returned.
            Utility.hideProgressDialog();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }
}
