/*
 * One appointment service slot: its id, its start and end times as text, and the location and
 * provider it belongs to, read through getters only.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * startTime and endTime are "HH:mm..." text.
 */
public class AppointmentServiceAndroidBean {
    private Integer appointmentServiceId;
    private String startTime;
    private String endTime;
    private LocationAndroidBean location;
    private ProviderAndroidBean provider;

    public Integer getAppointmentServiceId() {
        return appointmentServiceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public LocationAndroidBean getLocation() {
        return location;
    }

    public ProviderAndroidBean getProvider() {
        return provider;
    }
}
