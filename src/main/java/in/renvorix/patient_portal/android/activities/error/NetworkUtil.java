/*
 * Reads the active network from the system connectivity service and turns it into one of three
 * fixed messages: not connected, Wi‑Fi or mobile data.
 */
package in.renvorix.patient_portal.android.activities.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describes the current connectivity for NetworkChangeReceiver's toast.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network and one that exists but is not connected give the same message.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "Not connected to Internet";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi enabled";
        }
        return "Mobile data enabled";
    }
}
