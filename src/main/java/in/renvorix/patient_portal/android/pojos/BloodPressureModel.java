/*
 * Packages one blood pressure reading together with host name and IP details. The values are set
 * only through the constructor, since the class has no getters or setters.
 */
package in.renvorix.patient_portal.android.pojos;

public class BloodPressureModel {
    private String message,systolicPressure,diastolicPressure,timeCheckUp,createBy,meassure,ipHostName,ipAddress;
    private long createDate,dateOfEntry;

    /**
     * Every argument is stored unchanged; message has no parameter and so stays null.
     */
    public BloodPressureModel(String systolicPressure, String diastolicPressure, String timeCheckUp, long createDate, String createBy, long dateOfEntry, String meassure, String ipHostName, String ipAddress) {
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.timeCheckUp = timeCheckUp;
        this.createDate = createDate;
        this.createBy = createBy;
        this.dateOfEntry = dateOfEntry;
        this.meassure = meassure;
        this.ipHostName = ipHostName;
        this.ipAddress = ipAddress;
    }
}
