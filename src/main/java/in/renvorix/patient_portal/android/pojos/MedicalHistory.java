/*
 * Describes one medical history entry. Gson fills the creation time, doctor and location ids, and
 * the nested diagnosis and chief-complaint lists from the annotated keys. The two setDateCreate
 * overloads write the same long field.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalHistory {
	
	@SerializedName("dateCreate")
	private long dateCreate;
	@SerializedName("doctorName")
	private String doctorName;
	@SerializedName("renvorixId")
	private String renvorixId;
	/**
	 * doctorUserId and locationId are Strings here, unlike the Integer doctorUserId in
	 * DoctorDetailsAndroidBean, so ids must be converted before comparing across the two.
	 */
	@SerializedName("doctorUserId")
	private String doctorUserId;
	@SerializedName("locationId")
	private String locationId;
	@SerializedName("diagnosisAndroidBean")
	private List<DiagnosisAndroidBean> diagnosisAndroidBean;
	/**
	 * The key and the Java names share the spelling "chiefComplaintAndriodBeans", and the key must
	 * stay exactly so for Gson to fill the list.
	 */
	@SerializedName("chiefComplaintAndriodBeans")
	private List<ChiefComplaintAndriodBean> chiefComplaintAndriodBeans;
	/**
	 * This field has no annotation, so under Gson's default naming it is read from a key named
	 * "extension".
	 */
	private String extension;
	
	
	public long getDateCreate() {
		return dateCreate;
	}
	/**
	 * This overload unboxes its Integer, so passing null throws NullPointerException. It also
	 * overloads the long setter below, so a call with an int literal resolves to the long
	 * version.
	 */
	public void setDateCreate(Integer dateCreate) {
		this.dateCreate = dateCreate;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getRenvorixId() {
		return renvorixId;
	}
	public void setRenvorixId(String renvorixId) {
		this.renvorixId = renvorixId;
	}
	public String getLocationId() {
		return locationId;
	}
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
	public String getDoctorUserId() {
		return doctorUserId;
	}
	public void setDoctorUserId(String doctorUserId) {
		this.doctorUserId = doctorUserId;
	}
	
	public List<DiagnosisAndroidBean> getDiagnosisAndroidBean() {
		// Every call prints this banner to standard output, and so does the setter below. Gson
		// writes the field directly by reflection, so parsing alone prints nothing.
		System.out.println("===================Get Method=MedicalHistory=======================================");
		return diagnosisAndroidBean;
	}
	public void setDiagnosisAndroidBean(List<DiagnosisAndroidBean> diagnosisAndroidBean) {
		System.out.println("===================Set Method=MedicalHistory=======================================");
		this.diagnosisAndroidBean = diagnosisAndroidBean;
	}
	public List<ChiefComplaintAndriodBean> getChiefComplaintAndriodBeans() {
		return chiefComplaintAndriodBeans;
	}
	public void setChiefComplaintAndriodBeans(List<ChiefComplaintAndriodBean> chiefComplaintAndriodBeans) {
		this.chiefComplaintAndriodBeans = chiefComplaintAndriodBeans;
	}
	/**
	 * Takes a primitive long, so it accepts values beyond the int range and can never receive
	 * null.
	 */
	public void setDateCreate(long dateCreate) {
		this.dateCreate = dateCreate;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}


}
