/*
 * Caches the four text views and the icon of one current-medicine row.
 * CurrentMedicineListRecyclerViewAdapter, in the same package, fills these package-private fields
 * directly instead of calling findViewById for each bind.
 */
package in.renvorix.patient_portal.android.activities.myhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;

public class CurrentMedicineListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView txtMedicineName,txtDosage, txtDuration,txtRemainingDay;

    ImageView  medicine_icon;

    public CurrentMedicineListViewHolder(View itemView) {

        super(itemView);
        // The adapter's onBindViewHolder later sets its own listener on this same itemView, which
        // replaces this empty one.
        itemView.setOnClickListener(this);

        txtMedicineName = (TextView) itemView.findViewById(R.id.medicine_name);

        txtDosage = (TextView) itemView.findViewById(R.id.medicine_dosage);

        txtDuration = (TextView) itemView.findViewById(R.id.medicine_duration);

        txtRemainingDay = (TextView) itemView.findViewById(R.id.medicine_remaining_day);

        medicine_icon = (ImageView) itemView.findViewById(R.id.medicine_icon);

    }
    @Override
    public void onClick(View v) {
    }
}
