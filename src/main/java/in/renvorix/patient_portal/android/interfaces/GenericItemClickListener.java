/*
 * Typed click callback that hands over the clicked holder, its item and its position.
 */
package in.renvorix.patient_portal.android.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface GenericItemClickListener <T, VH extends RecyclerView.ViewHolder>{
    void onItemClicked(VH holder, T data, int position);
}
