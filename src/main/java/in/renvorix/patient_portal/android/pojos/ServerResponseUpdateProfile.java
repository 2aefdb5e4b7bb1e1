package in.renvorix.patient_portal.android.pojos;

/**
 * status is text because the caller shows it in a Toast.
 */
public class ServerResponseUpdateProfile {
    /**
     * null when the reply lacks the key.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}
