/*
 * Callback for a clicked RecyclerView row, with its holder, item and position.
 */
package in.renvorix.patient_portal.android.activities.clinic.clinicdetails;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClicked(RecyclerView.ViewHolder viewHolder, Object item,int position);
}
