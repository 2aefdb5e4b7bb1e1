/*
 * Wraps a single SpecialityModel, so a doctor's speciality sits one level down, as DoctorsBaicInfo
 * holds it.
 */
package in.renvorix.patient_portal.android.pojos.new_pojos;

import in.renvorix.patient_portal.android.pojos.SpecialityModel;

public class SpecialityMapDoctor {

    private SpecialityModel speciality;

    public SpecialityModel getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityModel speciality) {
        this.speciality = speciality;
    }
}
