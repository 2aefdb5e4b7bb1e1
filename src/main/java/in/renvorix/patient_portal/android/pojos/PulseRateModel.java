/*
 * Holds one pulse-rate reading along with its remark, check-up time, creation and entry
 * timestamps, creator, measure text, and a host name and address. The single constructor takes all
 * nine values in declared order and assigns each to its field, and getters and setters then read
 * or replace them one at a time. No no-arg constructor is declared, so every instance starts from
 * a full argument list.
 */
package in.renvorix.patient_portal.android.pojos;

public class PulseRateModel {

    /**
     * pulserate is a String, so the reading is neither checked as a number nor range-limited here.
     */
    private String pulserate;
    private String remark;
    private String timecheckUp;
    /**
     * createDate and dateOfEntry are primitive long and can never be null; a caller that passes 0
     * gets 0 back.
     */
    private long createDate;
    private String createdBy;
    private long dateOfEntry;
    private String mesaaure;
    /**
     * ipHostName and ipAddress are stored as given, and nothing here looks them up or checks their
     * format.
     */
    private String ipHostName;
    private String ipAddress;

    /**
     * Argument order matters: createDate and dateOfEntry are both long, and most of the other
     * parameters are String, so swapping two arguments of the same type compiles cleanly but
     * stores the values in the wrong fields.
     */
    public PulseRateModel(String pulserate, String remark, String timecheckUp, long createDate, String createdBy, long dateOfEntry, String mesaaure, String ipHostName, String ipAddress) {
        this.pulserate = pulserate;
        this.remark = remark;
        this.timecheckUp = timecheckUp;
        this.createDate = createDate;
        this.createdBy = createdBy;
        this.dateOfEntry = dateOfEntry;
        this.mesaaure = mesaaure;
        this.ipHostName = ipHostName;
        this.ipAddress = ipAddress;
    }

    public String getPulserate() {
        return pulserate;
    }

    public void setPulserate(String pulserate) {
        this.pulserate = pulserate;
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getDateOfEntry() {
        return dateOfEntry;
    }

    public void setDateOfEntry(long dateOfEntry) {
        this.dateOfEntry = dateOfEntry;
    }

    public String getMesaaure() {
        return mesaaure;
    }

    public void setMesaaure(String mesaaure) {
        this.mesaaure = mesaaure;
    }

    public String getIpHostName() {
        return ipHostName;
    }

    public void setIpHostName(String ipHostName) {
        this.ipHostName = ipHostName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
