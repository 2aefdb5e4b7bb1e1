/*
 * Holds one patient's profile record as a flat set of mutable fields. These are a numeric id, an
 * identifier string, two parallel address blocks, insurance, contact, identity-document,
 * emergency-contact, personal and name fields, and two strings typePatient and updateType. Each
 * private field is reached only through its own getter and setter pair. No constructor is
 * declared, so the implicit no-arg constructor leaves id at 0 and every String at null until it is
 * set. Setters store the value as given, with no trimming, format check or null check, and no call
 * order is required between them.
 */
package in.renvorix.patient_portal.android.pojos;

public class PatientPortalDTO {


    /**
     * id is a primitive int, so it can never be null; an unset id reads as 0 and cannot be told
     * apart from an explicit 0 by a caller testing for absence.
     */
    private int id;
    /**
     * renvorix_id is a String kept apart from the numeric id, and nothing here ties the two
     * together, so keeping them consistent is up to the caller.
     */
    private String renvorix_id;
    /**
     * The present-address block has six Strings that match the permnent_address_* block below
     * field for field.
     */
    private String present_address_address;
    private String present_address_country;
    private String present_address_state;
    private String present_address_city;
    private String present_address_police_station;
    /**
     * The pincode is kept as a String, so leading zeros survive and no numeric range or length is
     * enforced.
     */
    private String present_address_pincode;
    /**
     * The permanent block is fully independent of the present one: setting a present field never
     * copies it here, so a "same as present" choice must copy all six fields one by one.
     */
    private String permnent_address_address;
    private String permnent_address_country;
    private String permnent_address_state;
    private String permnent_address_city;
    private String permnent_address_police_station;
    private String permnent_address_pincode;
    /**
     * The insurance trio of policy number, company and TPA is free text, and any of them may stay
     * null.
     */
    private String medical_lnsurance_policy_no;
    private String medical_insurance_company;
    private String medical_insurance_TPA;
    /**
     * mobile_number and alternate_contact are Strings, so country codes, spaces or leading zeros
     * are kept exactly as set.
     */
    private String mobile_number;
    private String alternate_contact;
    private String email_Id;
    private String alternate_email_Id;
    /**
     * aadhar_number and passport_number are stored as plain Strings, and their getters return the
     * full stored value unchanged.
     */
    private String aadhar_number;
    private String passport_number;
    private String emergency_contact_name;
    private String emergency_contact_Number;
    /**
     * blood_group is free text, and no fixed set of values is enforced here.
     */
    private String blood_group;
    private String relationship_with_group_admin;
    /**
     * dob is a String, not a date type, so its format is whatever the setter received and any
     * parsing is left to the code that reads it.
     */
    private String dob;
    private String sex;
    /**
     * The name is split into first, middle and last parts, and each stays null until its own
     * setter is called.
     */
    private String first_Name;
    private String middle_Name;
    private String last_Name;
    /**
     * typePatient and updateType are plain Strings, and no allowed values are checked in this
     * class.
     */
    private String typePatient;
    private String updateType;

    /**
     * Returns 0 when setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRenvorix_id() {
        return renvorix_id;
    }

    public void setRenvorix_id(String renvorix_id) {
        this.renvorix_id = renvorix_id;
    }

    public String getPresent_address_address() {
        return present_address_address;
    }

    public void setPresent_address_address(String present_address_address) {
        this.present_address_address = present_address_address;
    }

    public String getPresent_address_country() {
        return present_address_country;
    }

    public void setPresent_address_country(String present_address_country) {
        this.present_address_country = present_address_country;
    }

    public String getPresent_address_state() {
        return present_address_state;
    }

    public void setPresent_address_state(String present_address_state) {
        this.present_address_state = present_address_state;
    }

    public String getPresent_address_city() {
        return present_address_city;
    }

    public void setPresent_address_city(String present_address_city) {
        this.present_address_city = present_address_city;
    }

    public String getPresent_address_police_station() {
        return present_address_police_station;
    }

    public void setPresent_address_police_station(String present_address_police_station) {
        this.present_address_police_station = present_address_police_station;
    }

    public String getPresent_address_pincode() {
        return present_address_pincode;
    }

    public void setPresent_address_pincode(String present_address_pincode) {
        this.present_address_pincode = present_address_pincode;
    }

    public String getPermnent_address_address() {
        return permnent_address_address;
    }

    public void setPermnent_address_address(String permnent_address_address) {
        this.permnent_address_address = permnent_address_address;
    }

    public String getPermnent_address_country() {
        return permnent_address_country;
    }

    public void setPermnent_address_country(String permnent_address_country) {
        this.permnent_address_country = permnent_address_country;
    }

    public String getPermnent_address_state() {
        return permnent_address_state;
    }

    public void setPermnent_address_state(String permnent_address_state) {
        this.permnent_address_state = permnent_address_state;
    }

    public String getPermnent_address_city() {
        return permnent_address_city;
    }

    public void setPermnent_address_city(String permnent_address_city) {
        this.permnent_address_city = permnent_address_city;
    }

    public String getPermnent_address_police_station() {
        return permnent_address_police_station;
    }

    public void setPermnent_address_police_station(String permnent_address_police_station) {
        this.permnent_address_police_station = permnent_address_police_station;
    }

    public String getPermnent_address_pincode() {
        return permnent_address_pincode;
    }

    public void setPermnent_address_pincode(String permnent_address_pincode) {
        this.permnent_address_pincode = permnent_address_pincode;
    }

    /**
     * Accessor names follow the field names letter for letter, so renaming a field without its
     * getter and setter breaks the get/set pairing that JavaBeans-style tools look for.
     */
    public String getMedical_lnsurance_policy_no() {
        return medical_lnsurance_policy_no;
    }

    public void setMedical_lnsurance_policy_no(String medical_lnsurance_policy_no) {
        this.medical_lnsurance_policy_no = medical_lnsurance_policy_no;
    }

    public String getMedical_insurance_company() {
        return medical_insurance_company;
    }

    public void setMedical_insurance_company(String medical_insurance_company) {
        this.medical_insurance_company = medical_insurance_company;
    }

    public String getMedical_insurance_TPA() {
        return medical_insurance_TPA;
    }

    public void setMedical_insurance_TPA(String medical_insurance_TPA) {
        this.medical_insurance_TPA = medical_insurance_TPA;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getAlternate_contact() {
        return alternate_contact;
    }

    public void setAlternate_contact(String alternate_contact) {
        this.alternate_contact = alternate_contact;
    }

    public String getEmail_Id() {
        return email_Id;
    }

    public void setEmail_Id(String email_Id) {
        this.email_Id = email_Id;
    }

    public String getAlternate_email_Id() {
        return alternate_email_Id;
    }

    public void setAlternate_email_Id(String alternate_email_Id) {
        this.alternate_email_Id = alternate_email_Id;
    }

    /**
     * Returns the whole stored number exactly as it was set.
     */
    public String getAadhar_number() {
        return aadhar_number;
    }

    public void setAadhar_number(String aadhar_number) {
        this.aadhar_number = aadhar_number;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }

    public String getEmergency_contact_name() {
        return emergency_contact_name;
    }

    public void setEmergency_contact_name(String emergency_contact_name) {
        this.emergency_contact_name = emergency_contact_name;
    }

    public String getEmergency_contact_Number() {
        return emergency_contact_Number;
    }

    public void setEmergency_contact_Number(String emergency_contact_Number) {
        this.emergency_contact_Number = emergency_contact_Number;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public String getRelationship_with_group_admin() {
        return relationship_with_group_admin;
    }

    public void setRelationship_with_group_admin(String relationship_with_group_admin) {
        this.relationship_with_group_admin = relationship_with_group_admin;
    }

    public String getDob() {
        return dob;
    }

    /**
     * Accepts any string, including an empty string or null, and stores it without validation.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFirst_Name() {
        return first_Name;
    }

    public void setFirst_Name(String first_Name) {
        this.first_Name = first_Name;
    }

    public String getMiddle_Name() {
        return middle_Name;
    }

    public void setMiddle_Name(String middle_Name) {
        this.middle_Name = middle_Name;
    }

    public String getLast_Name() {
        return last_Name;
    }

    public void setLast_Name(String last_Name) {
        this.last_Name = last_Name;
    }

    public String getTypePatient() {
        return typePatient;
    }

    public void setTypePatient(String typePatient) {
        this.typePatient = typePatient;
    }

    public String getUpdateType() {
        return updateType;
    }

    /**
     * Overwrites any earlier value, and null is accepted.
     */
    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
