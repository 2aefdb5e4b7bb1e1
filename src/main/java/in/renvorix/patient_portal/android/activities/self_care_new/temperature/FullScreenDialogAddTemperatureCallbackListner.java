/*
 * Callback contract that a dialog uses to hand back a newly entered temperature.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.temperature;

import in.renvorix.patient_portal.android.pojos.TemperatureModel;

public interface FullScreenDialogAddTemperatureCallbackListner {

    public void onActionClick(TemperatureModel data);
}
