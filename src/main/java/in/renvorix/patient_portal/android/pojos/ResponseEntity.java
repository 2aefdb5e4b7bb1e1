/*
 * A reply that holds an int response code and a message, read through getters only.
 */
package in.renvorix.patient_portal.android.pojos;

public class ResponseEntity {
    private int responseCode;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }
}
