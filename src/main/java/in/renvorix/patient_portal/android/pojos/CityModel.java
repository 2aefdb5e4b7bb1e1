/*
 * A city's numeric id and name, read through getters only.
 */
package in.renvorix.patient_portal.android.pojos;

public class CityModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
