package in.renvorix.patient_portal.android.pojos;

/**
 * message is "1" when the request went through.
 */
public class MyRequestAccessResponseModel {
    /**
     * A null message, like any value other than "1", means the request did not go through.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
