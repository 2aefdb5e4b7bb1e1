/*
 * Keeps references to one clinic card's image, title, subtitle, two text views used as buttons and
 * an image button. They are found once when the card is inflated so that
 * ClinicsListRecyclerViewAdapter can set them on each bind without searching the layout again.
 */
package in.renvorix.patient_portal.android.activities.clinic.cliniclist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;

public class ClinicListViewHolder extends RecyclerView.ViewHolder {

    ImageView img_profile;
    TextView txtview_clinicName, txtview_address;
    TextView btn_callNow, btn_bookAppointment;
    ImageView img_btn;

    public ClinicListViewHolder(View view) {
        super(view);
        img_profile = (ImageView) view.findViewById(R.id.img_profile);
        txtview_clinicName = (TextView) view.findViewById(R.id.txtview_title);
        txtview_address = (TextView) view.findViewById(R.id.subtitle);
        btn_callNow = (TextView) view.findViewById(R.id.btn1);
        btn_bookAppointment = (TextView) view.findViewById(R.id.btn2);
        img_btn = (ImageView) view.findViewById(R.id.img_btn);
    }
}
