/*
 * Holds one patient record as a mutable bean: each private field has one plain getter that returns
 * it and one plain setter that overwrites it. No accessor reads another field or checks its input,
 * so calls can come in any order and each value comes back exactly as it was last set. Address
 * country and state are held as CountryBeanAndroid and StateBeanAndroid objects, and typePatient
 * and updateTypeOfPatient as DTO objects. All other fields are Strings, Integers or primitives.
 * The identity, present_address_*, permnent_address_*, contact, insurance and emergency fields
 * match those in Patient, but this class adds audit, status and type fields.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * The class extends only Object and overrides neither equals nor hashCode, so two instances
 * holding identical values are still unequal under equals and hash apart in a HashSet. The
 * accessors follow JavaBeans naming, so getFirst_Name gives the property name first_Name, which
 * matches its field.
 */
public class NewPatientDetailesDto {
	/**
	 * id is a primitive int, so a fresh instance reports 0 rather than null, and a record that was
	 * never given an id cannot be told apart from one whose id is 0.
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
	 * dob is a String that is never parsed here, so any text is accepted, including null, an empty
	 * string or a malformed date. Format checks must happen wherever it is set.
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
	 * Returns the stored CountryBeanAndroid reference itself, so changes a caller makes to the
	 * returned object are seen by this record as well.
	 */
	public CountryBeanAndroid getPresent_address_country() {
		return present_address_country;
	}
	/**
	 * Stores the passed reference as is, so one CountryBeanAndroid object passed here and to
	 * setPermnent_address_country is shared by both address groups.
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
	 * pincode is a String, so leading zeros survive: "012345" comes back as "012345", where an int
	 * field would hold 12345.
	 */
	public String getPresent_address_pincode() {
		return present_address_pincode;
	}
	public void setPresent_address_pincode(String present_address_pincode) {
		this.present_address_pincode = present_address_pincode;
	}
	/**
	 * The permnent_address_* fields are stored separately from the present_address_* fields, and
	 * setting one group never copies into or clears the other.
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
	 * aadhar_number and passport_number are plain Strings with no length or character check, so
	 * spaces or dashes are kept exactly as given.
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
	 * status is a boxed Integer, so a fresh instance returns null. Assigning that to an int, as in
	 * int s = dto.getStatus(), throws NullPointerException.
	 */
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	/**
	 * createDate is a primitive long that starts at 0 until it is set, so 0 is the only sign that
	 * the value was never assigned. The same holds for updateDate and deactiveDate.
	 */
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	/**
	 * deactiveBy and deactiveDate are set independently, so one can hold a value while the other
	 * is still null or 0.
	 */
	public String getDeactiveBy() {
		return deactiveBy;
	}
	public void setDeactiveBy(String deactiveBy) {
		this.deactiveBy = deactiveBy;
	}
	public long getDeactiveDate() {
		return deactiveDate;
	}
	public void setDeactiveDate(long deactiveDate) {
		this.deactiveDate = deactiveDate;
	}
	
	
	
	
	/**
	 * freeText1 holds a nullable Integer, not text, and any value including null is stored
	 * unchanged.
	 */
	public Integer getFreeText1() {
		return freeText1;
	}
	public void setFreeText1(Integer freeText1) {
		this.freeText1 = freeText1;
	}
	
	

	/**
	 * addressStatus, insuranceStatus, otherStatus and emergencyStatus are four independent
	 * nullable Integers. None of them is derived from status or from the other fields, so each has
	 * to be set by the caller.
	 */
	public Integer getAddressStatus() {
		return addressStatus;
	}
	public void setAddressStatus(Integer addressStatus) {
		this.addressStatus = addressStatus;
	}
	public Integer getInsuranceStatus() {
		return insuranceStatus;
	}
	public void setInsuranceStatus(Integer insuranceStatus) {
		this.insuranceStatus = insuranceStatus;
	}
	public Integer getOtherStatus() {
		return otherStatus;
	}
	public void setOtherStatus(Integer otherStatus) {
		this.otherStatus = otherStatus;
	}
	public Integer getEmergencyStatus() {
		return emergencyStatus;
	}
	public void setEmergencyStatus(Integer emergencyStatus) {
		this.emergencyStatus = emergencyStatus;
	}
	/**
	 * Returns the stored TypePatientDto reference itself, or null if it was never set.
	 */
	public TypePatientDto getTypePatient() {
		return typePatient;
	}
	public void setTypePatient(TypePatientDto typePatient) {
		this.typePatient = typePatient;
	}
	/**
	 * updateTypeOfPatient is held apart from typePatient, and setting one leaves the other
	 * unchanged.
	 */
	public UpdateTypeOfPatientDto getUpdateTypeOfPatient() {
		return updateTypeOfPatient;
	}
	public void setUpdateTypeOfPatient(UpdateTypeOfPatientDto updateTypeOfPatient) {
		this.updateTypeOfPatient = updateTypeOfPatient;
	}
	/**
	 * The fields are declared after the accessors, which Java allows because field order within a
	 * class has no effect on the accessors that use them.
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
	private Integer status;
	private String createBy;
	/**
	 * These long fields are primitives, so none of them can hold null. A value that was never set
	 * reads as 0.
	 */
	private long createDate;
	private String updateBy;
	private long updateDate;
	private String deactiveBy;
	private long deactiveDate;
	private Integer freeText1;
	private Integer addressStatus;
	private Integer insuranceStatus;
	private Integer otherStatus;
	private Integer emergencyStatus;
	private TypePatientDto typePatient;
	private UpdateTypeOfPatientDto updateTypeOfPatient;
}
