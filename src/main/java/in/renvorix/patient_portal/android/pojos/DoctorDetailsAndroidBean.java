/*
 * Gathers a doctor's profile. Gson fills the annotated fields from their JSON keys and nests a
 * ProviderAndroidBean, a DocSpecialityMapAndroidBeanForAllDoc, and lists of experience, degree and
 * DoctorAvailibility records. The class only stores values: every accessor assigns or returns a
 * field unchanged, so callers see exactly what was decoded, including nulls for keys absent from
 * the JSON.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorDetailsAndroidBean {

	@SerializedName("doctorName")
	private String doctorName;
	@SerializedName("careerStart")
	private String careerStart;
	@SerializedName("dob")
	private String dob;
	/**
	 * The key is spelled "qualificatiion" and must stay that way for Gson to fill this field.
	 * getQualificatiion and setQualificatiion keep the same spelling.
	 */
	@SerializedName("qualificatiion")
	private String qualificatiion;
	@SerializedName("phone")
	private String phone;
	@SerializedName("email")
	private String email;
	private String buildingNo;
	private String roadName;
	private String city;
	private String state;
	private String pinCode;
	private String country;
	private String policeStation;
	private String alternateContactNo;
	private String alternateEmailId;
	private String typeOfMedicine;
	private String registrationNumber;
	private String stateOfRegistration;
	/**
	 * This is Integer rather than int, so an id missing from the JSON stays null instead of 0.
	 * Unboxing it into an int without a null check throws NullPointerException.
	 */
	private Integer doctorUserId;
	private Integer personId;
	@SerializedName("provider")
	private ProviderAndroidBean provider;
	@SerializedName("username")
	private String username;
	/**
	 * These lists are null, not empty, when their key is absent from the JSON, so callers must
	 * check before iterating.
	 */
	@SerializedName("doctorExperienceList")
	private List<DoctorExperienceList> doctorExperienceList;
	@SerializedName("doctorDegreeList")
	private List<DoctorDegreeList> doctorDegreeList; 
	@SerializedName("specialityMap")
	private DocSpecialityMapAndroidBeanForAllDoc specialityMap;
	
	/**
	 * Unlike the other fields this one is package-private, so classes in this package can read or
	 * replace it without the setter. Gson still maps it through its annotation.
	 */
	@SerializedName("doctorAvailability")
	List<DoctorAvailibility> doctorAvailability;
	
	/**
	 * Kept as a String, so a JSON true or false arrives as the text "true" or "false". Callers
	 * must compare it as text, not as a boolean.
	 */
	@SerializedName("isMyDoctor")
	String isMyDoctor;
	
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getCareerStart() {
		return careerStart;
	}
	public void setCareerStart(String careerStart) {
		this.careerStart = careerStart;
	}
	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	
	public String getQualificatiion() {
		return qualificatiion;
	}
	public void setQualificatiion(String qualificatiion) {
		this.qualificatiion = qualificatiion;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getBuildingNo() {
		return buildingNo;
	}
	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}
	public String getRoadName() {
		return roadName;
	}
	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPinCode() {
		return pinCode;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getPoliceStation() {
		return policeStation;
	}
	public void setPoliceStation(String policeStation) {
		this.policeStation = policeStation;
	}
	public String getAlternateContactNo() {
		return alternateContactNo;
	}
	public void setAlternateContactNo(String alternateContactNo) {
		this.alternateContactNo = alternateContactNo;
	}
	public String getAlternateEmailId() {
		return alternateEmailId;
	}
	public void setAlternateEmailId(String alternateEmailId) {
		this.alternateEmailId = alternateEmailId;
	}
	public String getTypeOfMedicine() {
		return typeOfMedicine;
	}
	public void setTypeOfMedicine(String typeOfMedicine) {
		this.typeOfMedicine = typeOfMedicine;
	}
	public String getRegistrationNumber() {
		return registrationNumber;
	}
	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}
	public String getStateOfRegistration() {
		return stateOfRegistration;
	}
	public void setStateOfRegistration(String stateOfRegistration) {
		this.stateOfRegistration = stateOfRegistration;
	}
	public Integer getDoctorUserId() {
		return doctorUserId;
	}
	public void setDoctorUserId(Integer doctorUserId) {
		this.doctorUserId = doctorUserId;
	}
	public Integer getPersonId() {
		return personId;
	}
	public void setPersonId(Integer personId) {
		this.personId = personId;
	}
	public ProviderAndroidBean getProvider() {
		return provider;
	}
	public void setProvider(ProviderAndroidBean provider) {
		this.provider = provider;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Returns the stored list itself, so changes made through the returned reference alter this
	 * bean's data.
	 */
	public List<DoctorExperienceList> getDoctorExperienceList() {
		return doctorExperienceList;
	}
	public void setDoctorExperienceList(
			List<DoctorExperienceList> doctorExperienceList) {
		this.doctorExperienceList = doctorExperienceList;
	}
	public List<DoctorDegreeList> getDoctorDegreeList() {
		return doctorDegreeList;
	}
	public void setDoctorDegreeList(List<DoctorDegreeList> doctorDegreeList) {
		this.doctorDegreeList = doctorDegreeList;
	}
	public DocSpecialityMapAndroidBeanForAllDoc getSpecialityMap() {
		return specialityMap;
	}
	public void setSpecialityMap(DocSpecialityMapAndroidBeanForAllDoc specialityMap) {
		this.specialityMap = specialityMap;
	}
	public String getIsMyDoctor() {
		return isMyDoctor;
	}
	public void setIsMyDoctor(String isMyDoctor) {
		this.isMyDoctor = isMyDoctor;
	}
	/**
	 * Like the other list getters, this may return null and hands back the same list object the
	 * setter received.
	 */
	public List<DoctorAvailibility> getDoctorAvailability() {
		return doctorAvailability;
	}
	public void setDoctorAvailability(
			List<DoctorAvailibility> doctorAvailability) {
		this.doctorAvailability = doctorAvailability;
	}
	
	
}
