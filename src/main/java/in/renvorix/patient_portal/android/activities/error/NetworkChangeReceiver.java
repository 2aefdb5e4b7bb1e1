/*
 * Shows a long toast with the connectivity status text from
 * NetworkUtil.getConnectivityStatusString whenever this receiver gets a broadcast, without
 * checking the intent's action.
 */
package in.renvorix.patient_portal.android.activities.error;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String status = NetworkUtil.getConnectivityStatusString(context);

        Toast.makeText(context, status, Toast.LENGTH_LONG).show();
    }

}
