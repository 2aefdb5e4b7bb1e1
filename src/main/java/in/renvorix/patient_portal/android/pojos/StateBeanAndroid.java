/*
 * Holds a state name, which Utility reads when it builds the patient address.
 */
package in.renvorix.patient_portal.android.pojos;

public class StateBeanAndroid {
    private String stateName;

    public String getStateName() {
        return stateName;
    }
}
