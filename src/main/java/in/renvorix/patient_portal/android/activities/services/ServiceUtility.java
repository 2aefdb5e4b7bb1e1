package in.renvorix.patient_portal.android.activities.services;

import android.content.Context;

import in.renvorix.patient_portal.android.utility.Utility;

/**
 * The services screens' progress dialog: the app's one in Utility.
 */
public class ServiceUtility {

    /**
     * Delegates to Utility, so the services screens share the app's single static dialog.
     */
    public static void showProgressDialog(Context context) {
        Utility.showProgressDialog(context);
    }

    public static void hideProgressDialog() {
        Utility.hideProgressDialog();
    }
}
