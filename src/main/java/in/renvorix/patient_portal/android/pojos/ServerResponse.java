/*
 * A reply that holds an int response code and a response message, read through getters only.
 */
package in.renvorix.patient_portal.android.pojos;

public class ServerResponse {
    private int responseCode;
    private String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
