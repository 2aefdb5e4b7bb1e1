/*
 * Callback contract whose single method passes a BloodModel to whoever handles an action click.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure;

import in.renvorix.patient_portal.android.pojos.BloodModel;

public interface FullScreenDialogCallbackListner {
    public void onActionClick(BloodModel food);
}
