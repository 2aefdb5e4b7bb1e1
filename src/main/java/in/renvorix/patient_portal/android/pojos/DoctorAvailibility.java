/*
 * Holds one doctor-availability entry that Gson fills from JSON using the key in each
 * @SerializedName. Its accessors only store and return fields, with no checks.
 * DoctorDetailsAndroidBean holds a list of these.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class DoctorAvailibility {
	
	@SerializedName("id")
	private int id;
	@SerializedName("date")
	private long date;
	/**
	 * The key read is "provider" while the field is providerId. Renaming the field changes
	 * nothing, but changing the annotation changes which key is read.
	 */
	@SerializedName("provider")
	private int providerId;
	/**
	 * Gson fills this only from a key spelled exactly "daysOfWeak", so correcting the spelling in
	 * the annotation would stop the field from being filled.
	 */
	@SerializedName("daysOfWeak")
	private String daysOfWeak;
	@SerializedName("createDate")
	private long createDate;
	@SerializedName("clinicLocationId")
	private int clinicLocationId;
	/**
	 * Despite its Id name, this holds a whole nested AppointmentServiceAndroidBean decoded from
	 * the JSON value, not a number.
	 */
	@SerializedName("appointmentServiceId")
	private AppointmentServiceAndroidBean appointmentServiceId;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public int getProviderId() {
		return providerId;
	}
	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}
	public String getDaysOfWeak() {
		return daysOfWeak;
	}
	public void setDaysOfWeak(String daysOfWeak) {
		this.daysOfWeak = daysOfWeak;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public int getClinicLocationId() {
		return clinicLocationId;
	}
	public void setClinicLocationId(int clinicLocationId) {
		this.clinicLocationId = clinicLocationId;
	}
	public AppointmentServiceAndroidBean getAppointmentServiceId() {
		return appointmentServiceId;
	}
	public void setAppointmentServiceId(
			AppointmentServiceAndroidBean appointmentServiceId) {
		this.appointmentServiceId = appointmentServiceId;
	}

	
	 
}
