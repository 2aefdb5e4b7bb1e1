/*
 * The state and country a city belongs to, each given as a numeric id and a name, read through
 * getters only.
 */
package in.renvorix.patient_portal.android.pojos.new_pojos;

public class CityDetails {
    private int stateId;
    private String stateName;
    private int countryId;
    private String countryName;

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }
}
