/*
 * Holds a country name, which Utility reads when it builds the patient address.
 */
package in.renvorix.patient_portal.android.pojos;

public class CountryBeanAndroid {
    private String countryname;

    public String getCountryname() {
        return countryname;
    }
}
