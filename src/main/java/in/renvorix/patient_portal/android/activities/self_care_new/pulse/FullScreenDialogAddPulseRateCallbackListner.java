/*
 * Callback contract that hands a PulseRateModel to whatever implements onActionClick.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.pulse;

import in.renvorix.patient_portal.android.pojos.PulseRateModel;

public interface FullScreenDialogAddPulseRateCallbackListner {

    public void onActionClick(PulseRateModel pulseRateModel);
}
