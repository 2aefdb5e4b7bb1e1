/*
 * Carries profile-update fields, each bound to a JSON key by Gson @SerializedName, and its
 * accessors only get and set.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class UpdateProfile {
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("family")
    private String family;
    /**
     * The JSON key is "brithDate" exactly as annotated: renaming the Java field alone leaves the
     * key unchanged, while editing the annotation changes the key that is written and read.
     */
    @SerializedName("brithDate")
    private String brithDate;
    @SerializedName("bloodGroup")
    private String bloodGroup;
    /**
     * renvorixId is a String and starts null until it is set, so a serialized request without it
     * carries no identifier.
     */
    @SerializedName("renvorixId")
    private String renvorixId;

    public String getRenvorixId() {
        return renvorixId;
    }

    public void setRenvorixId(String renvorixId) {
        this.renvorixId = renvorixId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getBrithDate() {
        return brithDate;
    }

    public void setBrithDate(String brithDate) {
        this.brithDate = brithDate;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }
}
