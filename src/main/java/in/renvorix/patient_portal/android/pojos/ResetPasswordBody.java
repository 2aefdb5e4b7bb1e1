package in.renvorix.patient_portal.android.pojos;

/**
 * Posted as is; otpNumber follows the key UpdatePasswordBody uses for the same value.
 */
public class ResetPasswordBody {
    String uuid;
    String newPassword;
    String confirmPassword;
    String otpNumber;

    /**
     * Nothing is checked here. confirmPassword is sent as given, whether it matches or not.
     */
    public ResetPasswordBody(String uuid, String newPassword, String confirmPassword, String otpNumber) {
        this.uuid = uuid;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.otpNumber = otpNumber;
    }
}
