/*
 * Carries a provider's name, identifier, creator id, speciality map and doctor details. Gson
 * @SerializedName tags bind the first four fields to JSON keys of the same names, and the
 * accessors only get and set.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class ProviderAndroidBean {
   @SerializedName("name")
    private String name;
    @SerializedName("identifier")
    private String identifier;
    /**
     * creator is a boxed Integer, so it stays null when the key is absent instead of defaulting to
     * 0.
     */
    @SerializedName("creator")
    private Integer creator;
    @SerializedName("specialityMap")
    private SpecialityMap specialityMap;
    private DoctorDetailsAndroidBean doctorDetails;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public SpecialityMap getSpecialityMap() {
        return specialityMap;
    }

    public void setSpecialityMap(SpecialityMap specialityMap) {
        this.specialityMap = specialityMap;
    }

    public DoctorDetailsAndroidBean getDoctorDetails() {
        return doctorDetails;
    }

    public void setDoctorDetails(DoctorDetailsAndroidBean doctorDetails) {
        this.doctorDetails = doctorDetails;
    }


}
