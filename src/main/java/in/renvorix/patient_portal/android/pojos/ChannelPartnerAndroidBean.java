/*
 * A channel partner's organisation name and contact number, read through getters only, with no
 * setters or constructor.
 */
package in.renvorix.patient_portal.android.pojos;

public class ChannelPartnerAndroidBean {
    private String organisationName;
    private String organisationContactNumber;

    public String getOrganisationName() {
        return organisationName;
    }

    public String getOrganisationContactNumber() {
        return organisationContactNumber;
    }
}
