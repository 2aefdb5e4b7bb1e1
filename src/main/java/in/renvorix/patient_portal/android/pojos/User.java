/*
 * Holds only a status, as text.
 */
package in.renvorix.patient_portal.android.pojos;

public class User {
    private String status;

    public String getStatus() {
        return status;
    }
}
