/*
 * Holds one patient's details as a mutable bean: each private field has a getter that returns it
 * and a setter that overwrites it, with no validation and no link between fields, so calls can
 * come in any order. Its identity, present_address_*, permnent_address_*, contact, insurance and
 * emergency fields match those of NewPatientDetailesDto, and it adds height and weight as Strings.
 * It has no status, audit or type fields.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * The class extends only Object and does not override equals or hashCode, so equality is by
 * identity: two Patient objects with the same values are unequal under equals.
 */
public class Patient {
	/**
	 * id is a primitive int, so it reads 0 until set and can never be null.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	/**
	 * dob is kept as unparsed text, so null, an empty string or any date layout is stored as
	 * given.
	 */
	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getPresent_address_address() {
		return present_address_address;
	}
	public void setPresent_address_address(String present_address_address) {
		this.present_address_address = present_address_address;
	}
	/**
	 * Returns the same CountryBeanAndroid object that was stored, so changes made through it also
	 * change what this Patient holds.
	 */
	public CountryBeanAndroid getPresent_address_country() {
		return present_address_country;
	}
	/**
	 * Keeps the caller's reference rather than a copy. A country object passed to both address
	 * setters is therefore one shared object.
	 */
	public void setPresent_address_country(CountryBeanAndroid present_address_country) {
		this.present_address_country = present_address_country;
	}
	public StateBeanAndroid getPresent_address_state() {
		return present_address_state;
	}
	public void setPresent_address_state(StateBeanAndroid present_address_state) {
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
	public void setPresent_address_police_station(
			String present_address_police_station) {
		this.present_address_police_station = present_address_police_station;
	}
	/**
	 * pincode is a String, so "012345" keeps its leading zero, and non-digit text is accepted as
	 * well.
	 */
	public String getPresent_address_pincode() {
		return present_address_pincode;
	}
	public void setPresent_address_pincode(String present_address_pincode) {
		this.present_address_pincode = present_address_pincode;
	}
	/**
	 * The permnent_address_* group is stored separately from present_address_*, so setting either
	 * group leaves the other unchanged.
	 */
	public String getPermnent_address_address() {
		return permnent_address_address;
	}
	public void setPermnent_address_address(String permnent_address_address) {
		this.permnent_address_address = permnent_address_address;
	}
	public CountryBeanAndroid getPermnent_address_country() {
		return permnent_address_country;
	}
	public void setPermnent_address_country(CountryBeanAndroid permnent_address_country) {
		this.permnent_address_country = permnent_address_country;
	}
	public String getPermnent_address_city() {
		return permnent_address_city;
	}
	public void setPermnent_address_city(String permnent_address_city) {
		this.permnent_address_city = permnent_address_city;
	}
	public StateBeanAndroid getPermnent_address_state() {
		return permnent_address_state;
	}
	public void setPermnent_address_state(StateBeanAndroid permnent_address_state) {
		this.permnent_address_state = permnent_address_state;
	}
	public String getPermnent_address_police_station() {
		return permnent_address_police_station;
	}
	public void setPermnent_address_police_station(
			String permnent_address_police_station) {
		this.permnent_address_police_station = permnent_address_police_station;
	}
	public String getPermnent_address_pincode() {
		return permnent_address_pincode;
	}
	public void setPermnent_address_pincode(String permnent_address_pincode) {
		this.permnent_address_pincode = permnent_address_pincode;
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
	 * aadhar_number and passport_number are stored exactly as passed, with no length or format
	 * check.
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
	public String getRelationship_with_group_admin() {
		return relationship_with_group_admin;
	}
	public void setRelationship_with_group_admin(
			String relationship_with_group_admin) {
		this.relationship_with_group_admin = relationship_with_group_admin;
	}
	public String getEmergency_contact_name() {
		return emergency_contact_name;
	}
	public void setEmergency_contact_name(String emergency_contact_name) {
		this.emergency_contact_name = emergency_contact_name;
	}
	/**
	 * emergency_contact_Number is a String like mobile_number, so a leading "+" or leading zeros
	 * are kept.
	 */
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
	public String getRenvorix_id() {
		return renvorix_id;
	}
	public void setRenvorix_id(String renvorix_id) {
		this.renvorix_id = renvorix_id;
	}
	
	
	/**
	 * height is a String, so "170" and "5'7" are both accepted. Comparing or sorting by height
	 * needs parsing elsewhere, because string order puts "90" after "170".
	 */
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	/**
	 * weight is a String as well, so a value like "70 kg" keeps its unit text, and null means it
	 * was never set.
	 */
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	/**
	 * The fields are declared after their accessors, which Java allows. Every reference field
	 * starts as null and id starts at 0.
	 */
	private int id;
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
	private String permnent_address_address;
	private CountryBeanAndroid permnent_address_country;
	private String permnent_address_city;
	private StateBeanAndroid permnent_address_state;
	private String permnent_address_police_station;
	private String permnent_address_pincode;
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
	private String renvorix_id;
	/**
	 * height and weight are the only fields here that NewPatientDetailesDto lacks.
	 */
	private String height;
	private String weight;
}
