/*
 * Self-registration data: patient name, contact number, date of birth and gender. The constructor
 * sets all four once, and since there are no setters they are only read afterwards.
 */
package in.renvorix.patient_portal.android.pojos;

public class SelfRegistrationModel {
    private String patientName;
    private String contactNo;
    private String dob;
    private String gender;

    public SelfRegistrationModel(String patientName, String contactNo, String dob, String gender) {
        this.patientName = patientName;
        this.contactNo = contactNo;
        this.dob = dob;
        this.gender = gender;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }
}
