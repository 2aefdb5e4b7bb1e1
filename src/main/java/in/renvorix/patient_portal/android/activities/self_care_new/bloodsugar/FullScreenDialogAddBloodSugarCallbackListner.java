/*
 * Callback through which the add dialog returns a newly entered glucose reading.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodsugar;

import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;

public interface FullScreenDialogAddBloodSugarCallbackListner {
    void onActionClick(BloodGlucoseModel result);
}
