/*
 * Holds one medication entry (drug name, dose units, frequency, duration, route and an auto-expiry
 * date) that Gson fills using the key in each @SerializedName. EMRData carries a list of these.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class GetEmr {
	
	/**
	 * The expiry date is kept as the text received; nothing here parses it into a date.
	 */
	@SerializedName("autoExpiryDate")
	private String autoExpiryDate;
	@SerializedName("doseUnits")
	private String doseUnits;
	@SerializedName("drugName")
	private String drugName;
	/**
	 * Every field is a String, even frequencyPerDay and duration. Gson keeps a numeric JSON value
	 * as text, so callers must parse it before doing any arithmetic.
	 */
	@SerializedName("frequencyPerDay")
	private String frequencyPerDay;
	@SerializedName("frequencyName")
	private String frequencyName;
	@SerializedName("duration")
	private String duration;
	@SerializedName("durationUnits")
	private String durationUnits; 
	@SerializedName("routeName")
	private String routeName;
	
	public String getDoseUnits() {
		return doseUnits;
	}
	public void setDoseUnits(String doseUnits) {
		this.doseUnits = doseUnits;
	}
	public String getDrugName() {
		return drugName;
	}
	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}
	public String getFrequencyPerDay() {
		return frequencyPerDay;
	}
	public void setFrequencyPerDay(String frequencyPerDay) {
		this.frequencyPerDay = frequencyPerDay;
	}
	public String getFrequencyName() {
		return frequencyName;
	}
	public void setFrequencyName(String frequencyName) {
		this.frequencyName = frequencyName;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getDurationUnits() {
		return durationUnits;
	}
	public void setDurationUnits(String durationUnits) {
		this.durationUnits = durationUnits;
	}
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public String getAutoExpiryDate() {
		return autoExpiryDate;
	}
	public void setAutoExpiryDate(String autoExpiryDate) {
		this.autoExpiryDate = autoExpiryDate;
	}
}
