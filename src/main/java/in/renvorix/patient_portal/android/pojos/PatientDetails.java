/*
 * Adds camelCase getters on top of Patient's snake-case ones. Each getter returns the matching
 * inherited value as it is, with no conversion, default or null check. Utility reads
 * getRenvorixId, getFirstName and getLastName when it saves the login, and the present-address
 * getters when it builds the address. The country and state come back as objects rather than text,
 * so callers must take the names out themselves and guard against null.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * The patient as the server sends it: Patient's data (its field names are the JSON keys), read
 * through the camelCase getters the screens call.
 */
public class PatientDetails extends Patient {

    public String getRenvorixId() {
        return getRenvorix_id();
    }

    public String getFirstName() {
        return getFirst_Name();
    }

    public String getMiddleName() {
        return getMiddle_Name();
    }

    public String getLastName() {
        return getLast_Name();
    }

    public String getPresentAddressAddress() {
        return getPresent_address_address();
    }

    /**
     * Returns the country object, not its name; Utility checks it for null before it calls
     * getCountryname.
     */
    public CountryBeanAndroid getPresentAddressCountry() {
        return getPresent_address_country();
    }

    public StateBeanAndroid getPresentAddressState() {
        return getPresent_address_state();
    }

    public String getPresentAddressCity() {
        return getPresent_address_city();
    }

    public String getPresentAddressPoliceStation() {
        return getPresent_address_police_station();
    }

    public String getPresentAddressPincode() {
        return getPresent_address_pincode();
    }

    public String getMobileNumber() {
        return getMobile_number();
    }

    public String getAlternateContact() {
        return getAlternate_contact();
    }

    public String getEmailId() {
        return getEmail_Id();
    }

    public String getAlternateEmailId() {
        return getAlternate_email_Id();
    }

    public String getAadharNumber() {
        return getAadhar_number();
    }

    public String getPassportNumber() {
        return getPassport_number();
    }

    /**
     * The name keeps the Lnsurance spelling of the inherited getter it forwards to.
     */
    public String getMedicalLnsurancePolicyNo() {
        return getMedical_lnsurance_policy_no();
    }

    public String getMedicalInsuranceCompany() {
        return getMedical_insurance_company();
    }

    public String getMedicalInsuranceTPA() {
        return getMedical_insurance_TPA();
    }

    public String getRelationshipWithGroupAdmin() {
        return getRelationship_with_group_admin();
    }

    public String getEmergencyContactName() {
        return getEmergency_contact_name();
    }

    public String getEmergencyContactNumber() {
        return getEmergency_contact_Number();
    }

    public String getBloodGroup() {
        return getBlood_group();
    }
}
