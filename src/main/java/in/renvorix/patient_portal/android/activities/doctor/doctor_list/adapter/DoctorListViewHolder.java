/*
 * Looks up the card's views once per holder, so the adapters can fill a row on each bind without
 * searching the layout again. The three text lines carry the name, qualification and experience
 * strings. The fields are package-private so the adapters in this package can set them directly.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_list.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.renvorix.patient_portal.android.R;

public class DoctorListViewHolder extends RecyclerView.ViewHolder {

    //view holder arguments
    TextView txtview_doctorName,txtview_specialization,txtview_experience;
    LinearLayout parent_layout;
    CircleImageView img_profile;
    //constructor
    public DoctorListViewHolder(View itemView)
    {
        super(itemView);
        parent_layout = itemView.findViewById(R.id.parent_layout);
        // The generic line ids map by order: line1 holds the doctor name, line2 the qualification,
        // and line3 the experience text.
        txtview_doctorName = itemView.findViewById(R.id.txtview_line1);
        txtview_specialization = itemView.findViewById(R.id.txtview_line2);
        txtview_experience = itemView.findViewById(R.id.txtview_line3);
        img_profile = itemView.findViewById(R.id.img_profile);
    }

}
