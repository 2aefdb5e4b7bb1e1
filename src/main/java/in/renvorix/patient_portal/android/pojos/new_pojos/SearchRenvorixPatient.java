package in.renvorix.patient_portal.android.pojos.new_pojos;

/**
 * isRequest: null when no request was sent yet, "1" when approved, else pending.
 */
public class SearchRenvorixPatient {
    /**
     * The snake_case fields match the server keys, and the getters keep the same spelling.
     */
    private String renvorix_id;
    private String first_Name;
    private String last_Name;
    private String isRequest;

    public String getRenvorix_id() {
        return renvorix_id;
    }

    public String getFirst_Name() {
        return first_Name;
    }

    public String getLast_Name() {
        return last_Name;
    }

    public String getIsRequest() {
        return isRequest;
    }
}
