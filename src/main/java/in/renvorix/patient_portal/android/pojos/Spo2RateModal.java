/*
 * Holds one SpO2 reading: an id, a value, a remark, the check-up time, creation and entry
 * timestamps, the creator, measure text and a separate spo2 string. The nine-argument constructor
 * assigns each field in declared order. Getters and setters then read or replace the fields one at
 * a time.
 */
package in.renvorix.patient_portal.android.pojos;

public class Spo2RateModal {
    private String spo2Id;
    private String spo2Value;
    private String remark;
    private String timecheckUp;
    /**
     * createDate and dateOfEntry are boxed Long here, unlike the primitive long in PulseRateModel,
     * so they can hold null. Unboxing a null getter result into a long throws
     * NullPointerException.
     */
    private Long createDate;
    private String createdBy;
    private Long dateOfEntry;
    private String mesaaure;
    /**
     * spo2 and spo2Value are separate fields, and nothing links them, so setting one leaves the
     * other unchanged.
     */
    private String spo2;

    /**
     * Seven parameters are String and two are Long, so swapping two arguments of the same type
     * compiles cleanly but stores the values in the wrong fields.
     */
    public Spo2RateModal(String spo2Id, String spo2Value, String remark, String timecheckUp, Long createDate, String createdBy, Long dateOfEntry, String mesaaure, String spo2) {
        this.spo2Id = spo2Id;
        this.spo2Value = spo2Value;
        this.remark = remark;
        this.timecheckUp = timecheckUp;
        this.createDate = createDate;
        this.createdBy = createdBy;
        this.dateOfEntry = dateOfEntry;
        this.mesaaure = mesaaure;
        this.spo2 = spo2;
    }

    public String getSpo2Id() { return spo2Id; }

    public void setSpo2Id(String spo2Id) { this.spo2Id = spo2Id; }

    public String getSpo2Value() {
        return spo2Value;
    }

    public void setSpo2Value(String spo2Value) {
        this.spo2Value = spo2Value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimecheckUp() {
        return timecheckUp;
    }

    public void setTimecheckUp(String timecheckUp) {
        this.timecheckUp = timecheckUp;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Long getDateOfEntry() {
        return dateOfEntry;
    }

    public void setDateOfEntry(Long dateOfEntry) {
        this.dateOfEntry = dateOfEntry;
    }

    public String getMesaaure() {
        return mesaaure;
    }

    public void setMesaaure(String mesaaure) {
        this.mesaaure = mesaaure;
    }

    public String getSpo2() {
        return spo2;
    }

    public void setSpo2(String spo2) {
        this.spo2 = spo2;
    }
}
