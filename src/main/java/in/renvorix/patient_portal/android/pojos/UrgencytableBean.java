/*
 * A reference id together with a start date held as a long.
 */
package in.renvorix.patient_portal.android.pojos;

public class UrgencytableBean {
    private String referenceId;
    private long startDate;

    public String getReferenceId() {
        return referenceId;
    }

    public long getStartDate() {
        return startDate;
    }
}
