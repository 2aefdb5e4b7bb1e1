/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package in.renvorix.patient_portal.android.activities.filesharing.interfaces;

import android.view.View;

public interface ListItemClickListener {
    void onItemClick(View view, int position);
}
