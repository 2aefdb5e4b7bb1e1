package in.renvorix.patient_portal.android.pojos;

/**
 * Field names are the JSON keys, spelled as in Patient and NewPatientDetailesDto (first_Name,
 * present_address_country, medical_lnsurance_policy_no, ...); the getters are camelCase.
 */
public class PatientDetails {
    private int id;
    private String renvorix_id;
    private String first_Name;
    private String middle_Name;
    private String last_Name;
    private String dob;
    private String sex;
    private String present_address_address;
    private CountryBeanAndroid present_address_country;
    private StateBeanAndroid present_address_state;
    private String present_address_city;
    private String present_address_police_station;
    private String present_address_pincode;
    private String mobile_number;
    private String alternate_contact;
    private String email_Id;
    private String alternate_email_Id;
    private String aadhar_number;
    private String passport_number;
    private String medical_lnsurance_policy_no;
    private String medical_insurance_company;
    private String medical_insurance_TPA;
    private String relationship_with_group_admin;
    private String emergency_contact_name;
    private String emergency_contact_Number;
    private String blood_group;
    private String height;
    private String weight;

    public int getId() {
        return id;
    }

    public String getRenvorixId() {
        return renvorix_id;
    }

    public String getFirstName() {
        return first_Name;
    }

    public String getMiddleName() {
        return middle_Name;
    }

    public String getLastName() {
        return last_Name;
    }

    public String getDob() {
        return dob;
    }

    public String getSex() {
        return sex;
    }

    public String getPresentAddressAddress() {
        return present_address_address;
    }

    public CountryBeanAndroid getPresentAddressCountry() {
        return present_address_country;
    }

    public StateBeanAndroid getPresentAddressState() {
        return present_address_state;
    }

    public String getPresentAddressCity() {
        return present_address_city;
    }

    public String getPresentAddressPoliceStation() {
        return present_address_police_station;
    }

    public String getPresentAddressPincode() {
        return present_address_pincode;
    }

    public String getMobileNumber() {
        return mobile_number;
    }

    public String getAlternateContact() {
        return alternate_contact;
    }

    public String getEmailId() {
        return email_Id;
    }

    public String getAlternateEmailId() {
        return alternate_email_Id;
    }

    public String getAadharNumber() {
        return aadhar_number;
    }

    public String getPassportNumber() {
        return passport_number;
    }

    public String getMedicalLnsurancePolicyNo() {
        return medical_lnsurance_policy_no;
    }

    public String getMedicalInsuranceCompany() {
        return medical_insurance_company;
    }

    public String getMedicalInsuranceTPA() {
        return medical_insurance_TPA;
    }

    public String getRelationshipWithGroupAdmin() {
        return relationship_with_group_admin;
    }

    public String getEmergencyContactName() {
        return emergency_contact_name;
    }

    public String getEmergencyContactNumber() {
        return emergency_contact_Number;
    }

    public String getBloodGroup() {
        return blood_group;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }
}
