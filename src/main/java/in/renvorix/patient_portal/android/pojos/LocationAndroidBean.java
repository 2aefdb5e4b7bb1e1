/*
 * A location's name and its clinic; Utility takes the clinic name and address from these.
 */
package in.renvorix.patient_portal.android.pojos;

public class LocationAndroidBean {
    private String name;
    private CloudClinicAndroidDto clinic;

    public String getName() {
        return name;
    }

    public CloudClinicAndroidDto getClinic() {
        return clinic;
    }
}
