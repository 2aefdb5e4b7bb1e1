/*
 * Holds one speciality name, read through its only getter.
 */
package in.renvorix.patient_portal.android.pojos;

public class SpecialityMap {
    private String specialityName;

    public String getSpecialityName() {
        return specialityName;
    }
}
