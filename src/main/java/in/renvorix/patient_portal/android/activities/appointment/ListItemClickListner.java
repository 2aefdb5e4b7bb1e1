/*
 * Callbacks the appointment list raises when a card's cancel, report-download or video-call
 * control is tapped, passing the tapped view and the row's adapter position.
 */
package in.renvorix.patient_portal.android.activities.appointment;

import android.view.View;

import in.renvorix.patient_portal.android.pojos.PatientAppointmentBean;

import java.util.List;

public interface ListItemClickListner {

    void onCancelAppointmentClick(View v, int position, List<PatientAppointmentBean> appointmentList);

    void onDownloadAppointmentClick(View v, int position, PatientAppointmentBean bean);


    void onVideoCall(View v, int position);

    void setAppointmentReminderClick(View v, int position);
}
