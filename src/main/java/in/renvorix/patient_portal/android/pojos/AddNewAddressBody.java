/*
 * Carries the nine strings of a new-address request, all supplied at once through the constructor.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * There are no getters or setters, so the values cannot change after construction and are
 * reachable from other Java code only through reflection.
 */
public class AddNewAddressBody {
    private String  pincode,
                    name,
                    contactNo,
                    fullAddress,
                    country,
                    state,
                    city,
                    serviceId,
                    renvorixId;

    /**
     * Every argument is a String passed by position, so swapping two, such as pincode and
     * contactNo, still compiles and silently stores each in the other's field.
     */
    public AddNewAddressBody(String pincode, String name, String contactNo,
                             String fullAddress, String country, String state,
                             String city, String serviceId, String renvorixId) {
        this.pincode = pincode;
        this.name = name;
        this.contactNo = contactNo;
        this.fullAddress = fullAddress;
        this.country = country;
        this.state = state;
        this.city = city;
        this.serviceId = serviceId;
        this.renvorixId = renvorixId;
    }
}
