/*
 * Bundles the eight strings of a service request, all assigned once in the constructor. No getters
 * or setters are declared, so no other class can read or change the fields through ordinary calls.
 */
package in.renvorix.patient_portal.android.pojos;

public class SaveServiceRequest {
    private String serviceTypeId;
    private String urgencyType;
    private String startDate;
    private String endDate;
    private String startTime;
    private String deliveryAddress;
    private String serviceCategory;
    private String renvorixId;

    /**
     * Dates and time are Strings passed through unchanged, so their format is up to the caller.
     * Every parameter is a String, so swapping two arguments compiles without error and stores the
     * values in the wrong fields.
     */
    public SaveServiceRequest(String serviceTypeId, String urgencyType, String startDate, String endDate, String startTime, String deliveryAddress, String serviceCategory, String renvorixId) {
        this.serviceTypeId = serviceTypeId;
        this.urgencyType = urgencyType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.deliveryAddress = deliveryAddress;
        this.serviceCategory = serviceCategory;
        this.renvorixId = renvorixId;
    }
}
