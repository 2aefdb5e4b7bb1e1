/*
 * Carries the five strings of a password update (confirm and new password, OTP, mobile number and
 * identifier), all set once in the constructor.
 */
package in.renvorix.patient_portal.android.pojos;

public class UpdatePasswordBody {

    /**
     * The fields are package-private, so classes in the same package can read or change them
     * directly. Nothing here checks that confirmPassword equals newPassword.
     */
    String confirmPassword;
    String otpNumber;
    String newPassword;
    String mobileNumber;
    String renvorixId;

    public UpdatePasswordBody(String confirmPassword, String otpNumber, String newPassword, String mobileNumber, String renvorixId) {
        this.confirmPassword = confirmPassword;
        this.otpNumber = otpNumber;
        this.newPassword = newPassword;
        this.mobileNumber = mobileNumber;
        this.renvorixId = renvorixId;
    }
}
