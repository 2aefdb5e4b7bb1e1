/*
 * Holds one blood glucose reading with its category, result, check-up time, measure, entry and
 * creation stamps, creator and the host name and IP it came from. Every field has a getter and a
 * setter, and the constructor fills every field except message.
 */
package in.renvorix.patient_portal.android.pojos;

public class BloodGlucoseModel {
    /**
     * message has no constructor parameter, so it stays null until setMessage is called.
     */
    private String message,category, testResult,timecheckUp,mesaaure,ipHostName, ipAddress;
    /**
     * Both stamps are plain longs, and nothing in this class converts or checks their unit or
     * range.
     */
    private long createDate,dateOfEntry;
    private String createdBy;

    /**
     * The parameter order differs from the field order: createDate and createdBy come between
     * timecheckUp and dateOfEntry, and mesaaure follows dateOfEntry. Because most parameters are
     * Strings, mixing up two of them compiles without error.
     */
    public BloodGlucoseModel(String category, String testResult, String timecheckUp, long createDate, String createdBy, long dateOfEntry, String mesaaure, String ipHostName, String ipAddress) {
        this.category = category;
        this.testResult = testResult;
        this.timecheckUp = timecheckUp;
        this.createDate = createDate;
        this.createdBy = createdBy;
        this.dateOfEntry = dateOfEntry;
        this.mesaaure = mesaaure;
        this.ipHostName = ipHostName;
        this.ipAddress = ipAddress;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Replaces the message outright; any value, including null, is accepted.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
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
