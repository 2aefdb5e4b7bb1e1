/*
 * The reply to sharing a prescription, which holds only a message.
 */
package in.renvorix.patient_portal.android.pojos;

public class SharePrescription {
    private String message;

    public String getMessage() {
        return message;
    }
}
