/*
 * Carries an appointment request of six strings, from urgency to renvorixId, all set by the
 * constructor. The class has no accessors, so its values are fixed once the object is built.
 */
package in.renvorix.patient_portal.android.pojos;

public class BookAppointmentBody {
    private String   urgency,
                    name,
                    contactNo,
                    message,
                    doctorId,
                    renvorixId;

    public BookAppointmentBody(String urgency, String name, String contactNo, String message, String doctorId, String renvorixId) {
        this.urgency = urgency;
        this.name = name;
        this.contactNo = contactNo;
        this.message = message;
        this.doctorId = doctorId;
        this.renvorixId = renvorixId;
    }
}
