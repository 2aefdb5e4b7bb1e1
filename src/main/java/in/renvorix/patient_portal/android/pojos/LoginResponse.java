/*
 * The login reply: a numeric status, a message and a uuid, each read through getters only.
 */
package in.renvorix.patient_portal.android.pojos;

public class LoginResponse {
    private int status;
    private String message;
    private String uuid;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }
}
