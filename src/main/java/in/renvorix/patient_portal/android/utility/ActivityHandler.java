/*
 * Static helpers that move the app from the calling Activity to one screen each. Each helper
 * builds an explicit Intent for that screen's class and starts it. Most helpers also finish the
 * caller, so pressing Back on the new screen does not return to it. Only the two network-error
 * helpers leave the caller running beneath the new screen. None of the helpers keep state, and
 * only the doctor-details helper passes data along.
 */
package in.renvorix.patient_portal.android.utility;

import android.app.Activity;
import android.content.Intent;

import in.renvorix.patient_portal.android.activities.appointment.UpcomingAppointmentActivity;
import in.renvorix.patient_portal.android.activities.clinic.ClinicListActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.DoctorDetailsActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.DoctorListActivity;
import in.renvorix.patient_portal.android.activities.error.NetworkErrorActivity;
import in.renvorix.patient_portal.android.activities.error.NetworkFailActivity;
import in.renvorix.patient_portal.android.activities.filesharing.ShowUploadFileListActivity;
import in.renvorix.patient_portal.android.activities.friends.FriendsActivity;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.login.ForgotPasswordActivity;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;
import in.renvorix.patient_portal.android.activities.selfcare.SelfCareActivity;
import in.renvorix.patient_portal.android.activities.services.MyServiceActivity;

public class ActivityHandler {

    public static void openHomeActivity(Activity mContext){
        Intent i = new Intent(mContext, HomeActivity.class);
        mContext.startActivity(i);
        // finish runs after startActivity, so the caller closes only once the launch has been
        // requested. Without this call the caller would stay on the back stack.
        mContext.finish();
    }

    public static void openLoginActivity(Activity mContext){
        Intent i = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    /**
     * Unlike the navigation helpers, this does not finish the caller. After the error screen
     * closes, the user returns to the screen that hit the error.
     */
    public static void openNetworkErrorActivity(Activity mContext){
        Intent i = new Intent(mContext, NetworkErrorActivity.class);
        mContext.startActivity(i);
    }

    public static void openNetworkFailActivity(Activity mContext){
        Intent i = new Intent(mContext, NetworkFailActivity.class);
        mContext.startActivity(i);
    }

    public static void openForgotPasswordActivity(Activity mContext){
        Intent i = new Intent(mContext, ForgotPasswordActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openDoctorDetailsActivity(Activity mContext, String doctorId){
        Intent i = new Intent(mContext, DoctorDetailsActivity.class);
        // The receiving screen must read the id under this exact key, which has the same text as
        // Constants.DOCTOR_ID. A null doctorId is passed through as it is.
        i.putExtra("doctorId", doctorId);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openDoctorActivity(Activity mContext){
        Intent i = new Intent(mContext, DoctorListActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openClinicActivity(Activity mContext){
        Intent i = new Intent(mContext, ClinicListActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openAppointmentActivity(Activity mContext){
        Intent i = new Intent(mContext, UpcomingAppointmentActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openSelfCareActivity(Activity mContext){
        Intent i = new Intent(mContext, SelfCareActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openFriendsActivity(Activity mContext){
        Intent i = new Intent(mContext, FriendsActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }

    public static void openMyServiceActivity(Activity mContext){
        Intent i = new Intent(mContext, MyServiceActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }


    /**
     * Same start-then-finish pattern as the others, aimed at the uploaded-file list screen.
     */
    public static void openFileSharingActivity(Activity mContext){
        Intent i = new Intent(mContext, ShowUploadFileListActivity.class);
        mContext.startActivity(i);
        mContext.finish();
    }
}
