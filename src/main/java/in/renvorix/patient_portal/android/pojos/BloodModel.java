/*
 * Holds a blood pressure reading for Gson: systolic and diastolic values, check-up time, measure,
 * creator and two long stamps. The annotated fields are read from and written to JSON under their
 * listed keys, and each field has a getter and a setter.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class BloodModel {
   /**
    * Unlike the other fields, message is package-private and has no annotation, so with Gson's
    * default naming it maps to the JSON key "message".
    */
   String message;

    /**
     * Each key repeats its field name, so renaming a field, for example meassure, keeps the JSON
     * key "meassure" unchanged.
     */
    @SerializedName("systolicPressure")
    private String systolicPressure;
    @SerializedName("diastolicPressure")
    private String diastolicPressure;
    @SerializedName("timeCheckUp")
    private String timeCheckUp;
    /**
     * If the key is missing, Gson leaves this long at 0.
     */
    @SerializedName("createDate")
    private long createDate;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("dateOfEntry")
    private long dateOfEntry;
    /**
     * With no matching JSON key, this field stays null.
     */
    @SerializedName("meassure")
    private String meassure;

    /**
     * There is no no-argument constructor, so Gson builds instances without running this one:
     * fields whose keys are missing remain at null or 0 and do not take the values passed here.
     */
    public BloodModel(String systolicPressure, String diastolicPressure, String timeCheckUp, long createDate, String createBy, long dateOfEntry, String meassure) {
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.timeCheckUp = timeCheckUp;
        this.createDate = createDate;
        this.createBy = createBy;
        this.dateOfEntry = dateOfEntry;
        this.meassure = meassure;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public String getTimeCheckUp() {
        return timeCheckUp;
    }

    public void setTimeCheckUp(String timeCheckUp) {
        this.timeCheckUp = timeCheckUp;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getMeassure() {
        return meassure;
    }

    public void setMeassure(String meassure) {
        this.meassure = meassure;
    }

    public long getDateOfEntry() {
        return dateOfEntry;
    }

    public void setDateOfEntry(long dateOfEntry) {
        this.dateOfEntry = dateOfEntry;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
