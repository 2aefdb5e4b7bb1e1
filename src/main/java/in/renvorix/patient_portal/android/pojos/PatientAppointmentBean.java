/*
 * One of the patient's appointments: its id and number, its start time as a long, and the
 * appointment service that holds the slot times, location and provider.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * startDateTime is epoch milliseconds.
 */
public class PatientAppointmentBean {
    private AppointmentServiceAndroidBean appointmentService;
    private long startDateTime;
    private Integer patientAppointmentId;
    private String appointmentNumber;

    public AppointmentServiceAndroidBean getAppointmentService() {
        return appointmentService;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public Integer getPatientAppointmentId() {
        return patientAppointmentId;
    }

    public String getAppointmentNumber() {
        return appointmentNumber;
    }
}
