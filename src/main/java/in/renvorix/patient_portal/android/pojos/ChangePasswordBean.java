/*
 * Pairs a mobile number with the existing password; both fields are package-private and the class
 * has no accessors.
 */
package in.renvorix.patient_portal.android.pojos;

public class ChangePasswordBean {
    String mobileNumber;
    String existingPassword;

    public ChangePasswordBean(String mobileNumber, String existingPassword) {
        this.mobileNumber = mobileNumber;
        this.existingPassword = existingPassword;
    }
}
