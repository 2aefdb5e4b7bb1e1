/*
 * Links an Integer id to a ProviderAndroidBean and a SpecialityMap through plain getters and
 * setters. The id is boxed, so it can be null, and each setter stores the given reference without
 * copying it.
 */
package in.renvorix.patient_portal.android.pojos;

public class DocSpecialityMapAndroidBeanForAllDoc {
    private Integer id;
    private ProviderAndroidBean provider;
    private SpecialityMap speciality;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProviderAndroidBean getProvider() {
        return provider;
    }

    public void setProvider(ProviderAndroidBean provider) {
        this.provider = provider;
    }

    public SpecialityMap getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityMap speciality) {
        this.speciality = speciality;
    }
}
