/*
 * Holds the views of one appointment card, looked up once per inflated item so binding code can
 * set text and visibility without calling findViewById again. It looks up the same ids as the
 * adapter's nested MyViewHolder except video_call. It registers no click listeners, so taps on its
 * views do nothing unless binding code adds handlers.
 */
package in.renvorix.patient_portal.android.activities.appointment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;

public class UpcomingAppointmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so an adapter in this package can set them directly; any id
     * missing from the item layout leaves its field null.
     */
    TextView txtDoctorName, txtDoctorSpeciality, txtBooked,
            txtClinicName, month_day, month, location, appointment_time, cancel_appointment;
    ImageView img_report, img_notification;
    LinearLayout expandable_layout, hiddenLayout;

    public UpcomingAppointmentViewHolder(View view) {
        super(view);
        txtDoctorName = (TextView) view.findViewById(R.id.txtview_title);
        txtDoctorSpeciality = (TextView) view.findViewById(R.id.subtitle);
        txtBooked = (TextView) view.findViewById(R.id.inner_card_title);
        txtClinicName = (TextView) view.findViewById(R.id.inner_card_subtitle);
        month_day = (TextView) view.findViewById(R.id.month_day);
        month = (TextView) view.findViewById(R.id.month);
        location = (TextView) view.findViewById(R.id.location);
        appointment_time = (TextView) view.findViewById(R.id.appointment_time);
        cancel_appointment = (TextView) view.findViewById(R.id.cancel_appointment);
        img_report = (ImageView) view.findViewById(R.id.img_report);
        img_notification = (ImageView) view.findViewById(R.id.img_notification);
        expandable_layout = (LinearLayout) view.findViewById(R.id.expandable_layout);
        hiddenLayout = (LinearLayout) view.findViewById(R.id.hidden_layout);
    }
}
