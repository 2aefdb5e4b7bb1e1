package in.renvorix.patient_portal.android.pojos;

/**
 * Remaining and total file space as boxed Integers, so either one can be null.
 */
public class RemainingFileSpace {
    private Integer remainingSize;
    private Integer totalSize;

    public Integer getRemainingSize() {
        return remainingSize;
    }

    public Integer getTotalSize() {
        return totalSize;
    }
}
