/*
 * Untyped click callback: receivers must cast viewHolder and selectedBean to concrete types.
 */
package in.renvorix.patient_portal.android.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {

     void onItemClicked(RecyclerView.ViewHolder viewHolder,Object selectedBean, int position);
}
