/*
 * One temperature reading. It is built with every field except message, and four getters read back
 * temperature, createDate, mesaaure and message.
 */
package in.renvorix.patient_portal.android.pojos;

public class TemperatureModel {

    /**
     * message is not set by the constructor; it comes back in the server's reply to a save.
     */
    private String message;
    private String temperature;
    private String remark;
    private String timecheckUp;
    /**
     * createDate and dateOfEntry are plain longs; this type applies no unit or range check to
     * them.
     */
    private long createDate;
    private String createdBy;
    private long dateOfEntry;
    private String mesaaure;
    private String ipHostName;
    private String ipAddress;

    /**
     * Copies its nine arguments as given, with no validation, so any null text argument stays
     * null.
     */
    public TemperatureModel(String temperature, String remark, String timecheckUp, long createDate, String createdBy, long dateOfEntry, String mesaaure, String ipHostName, String ipAddress) {
        this.temperature = temperature;
        this.remark = remark;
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

    public String getTemperature() {
        return temperature;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getMesaaure() {
        return mesaaure;
    }
}
