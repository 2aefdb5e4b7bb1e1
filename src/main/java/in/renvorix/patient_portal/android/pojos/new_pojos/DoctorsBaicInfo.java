/*
 * Plain data holder for one doctor's summary fields. Every field is read and written through a
 * getter and setter pair with no checks, so any field may be null until it is set. The doctor's
 * speciality sits one level down, inside a SpecialityMapDoctor wrapper.
 */
package in.renvorix.patient_portal.android.pojos.new_pojos;

public class DoctorsBaicInfo {

   private String careerStart;
   private String doctorName;
   /**
    * Kept as a String rather than a boolean, so callers compare its text themselves.
    */
   private String isMyDoctor;
   private String qualificatiion;
   private SpecialityMapDoctor specialityMap;
   private String username;

    public String getIsMyDoctor() {
        return isMyDoctor;
    }

    public void setIsMyDoctor(String isMyDoctor) {
        this.isMyDoctor = isMyDoctor;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCareerStart() {
        return careerStart;
    }

    /**
     * The argument is stored in careerStart, the same field that getCareerStart returns.
     */
    public void setCareerStart(String carreerStart) {
        this.careerStart = carreerStart;
    }

    public String getQualificatiion() {
        return qualificatiion;
    }

    public void setQualificatiion(String qualificatiion) {
        this.qualificatiion = qualificatiion;
    }

    public SpecialityMapDoctor getSpecialityMap() {
        return specialityMap;
    }

    public void setSpecialityMap(SpecialityMapDoctor specialityMap) {
        this.specialityMap = specialityMap;
    }
}
