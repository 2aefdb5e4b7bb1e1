/*
 * Holds the views of one appointment row, each looked up once by id when the row is created. The
 * adapter can then bind timing, date, day, clinic name, location and image, the booking spinner
 * and the button without repeating findViewById.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_details.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;

public class DoctorDetailsViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so the adapter in this package can set them directly. Each
     * one is null if the inflated row layout lacks that id.
     */
    TextView txt_appointmentTiming,txt_date, txt_appointmentDay, txt_clinicName, txt_clinicLocation;
    ImageView img_clinic;
    Spinner spinner_book_for;
    Button btn_bookAppointment;

    public DoctorDetailsViewHolder(View itemView) {
        super(itemView);

        txt_appointmentTiming = itemView.findViewById(R.id.txt_appointmentTiming);
        txt_date = itemView.findViewById(R.id.txt_date);
        txt_appointmentDay = itemView.findViewById(R.id.txt_appointmentDay);
        txt_clinicName = itemView.findViewById(R.id.txt_clinicName);
        txt_clinicLocation = itemView.findViewById(R.id.txt_clinicLocation);
        img_clinic = itemView.findViewById(R.id.img_clinic);
        spinner_book_for = itemView.findViewById(R.id.spinner_book_for);
        btn_bookAppointment = itemView.findViewById(R.id.btn_bookAppointment);
    }
}
