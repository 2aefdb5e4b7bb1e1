/*
 * The reply to a file upload, which holds only a message.
 */
package in.renvorix.patient_portal.android.pojos;

public class ServerResponseFileUpload {
    private String message;

    public String getMessage() {
        return message;
    }
}
