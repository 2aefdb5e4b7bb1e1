/*
 * Holds the doctor, date, complaint and diagnosis text views and the download image view of one
 * consultation-history row, each looked up once by id. MedicalHistoryListRecyclerViewAdapter fills
 * these package-private fields directly.
 */
package in.renvorix.patient_portal.android.activities.myhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;

public class MedicalHistoryListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView txtDoctorName,txtDate, txtChiefComplaint,txtDiagnosis;

    ImageView imageViewDownload;

    public MedicalHistoryListViewHolder(View itemView) {

        super(itemView);
        // When binding, the adapter sets its own click listener on this itemView, which replaces
        // this holder as the listener, so row clicks reach the adapter's ItemClickListener.
        itemView.setOnClickListener(this);

        txtDoctorName = (TextView) itemView.findViewById(R.id.consultationHstory_doctorName);

        txtDate = (TextView) itemView.findViewById(R.id.consultationHstory_date);

        txtChiefComplaint = (TextView) itemView.findViewById(R.id.consultationHstory_chifComplaints);

        txtDiagnosis = (TextView) itemView.findViewById(R.id.consultationHstory_diagnosis);

        imageViewDownload = (ImageView) itemView.findViewById(R.id.consultation_history_download);

    }
    @Override
    public void onClick(View v) {
        getAdapterPosition();
    }
}
