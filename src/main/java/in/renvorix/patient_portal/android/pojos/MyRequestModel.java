/*
 * Holds one access-request entry as Strings that Gson reads using the key in each @SerializedName.
 * It covers ids, access type and grant status, and the person's name, birth date, sex, country and
 * city. Accessors only store and return these fields.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class MyRequestModel {

	/**
	 * Keys mix underscores and capitals, such as "access_Type" and "first_Name". They must match
	 * the JSON exactly, because Gson compares names case-sensitively.
	 */
	@SerializedName("renvorix_id")
	private String renvorix_id;
	@SerializedName("access_Type")
	private String access_Type;
	/**
	 * A String, not a boolean, so a JSON true or false arrives as the text "true" or "false" and
	 * callers must compare it as text.
	 */
	@SerializedName("access_Granted")
	private String access_Granted;
	@SerializedName("first_Name")
	private String first_Name;
	@SerializedName("last_Name")
	private String last_Name;
	@SerializedName("dob")
	private String dob;
	@SerializedName("sex")
	private String sex;
	@SerializedName("countryname")
	private String countryname;
	@SerializedName("present_address_city")
	private String present_address_city;
	/**
	 * The key, field and accessors all keep the spelling gradianId as written.
	 */
	@SerializedName("gradianId")
	private String gradianId;

	public String getRenvorix_id() {
		return renvorix_id;
	}

	public void setRenvorix_id(String renvorix_id) {
		this.renvorix_id = renvorix_id;
	}

	public String getAccess_Type() {
		return access_Type;
	}

	public void setAccess_Type(String access_Type) {
		this.access_Type = access_Type;
	}

	public String getAccess_Granted() {
		return access_Granted;
	}

	public void setAccess_Granted(String access_Granted) {
		this.access_Granted = access_Granted;
	}

	public String getFirst_Name() {
		return first_Name;
	}

	public void setFirst_Name(String first_Name) {
		this.first_Name = first_Name;
	}

	public String getLast_Name() {
		return last_Name;
	}

	public void setLast_Name(String last_Name) {
		this.last_Name = last_Name;
	}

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

	public String getCountryname() {
		return countryname;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public String getPresent_address_city() {
		return present_address_city;
	}

	public void setPresent_address_city(String present_address_city) {
		this.present_address_city = present_address_city;
	}

	public String getGradianId() {
		return gradianId;
	}

	public void setGradianId(String gradianId) {
		this.gradianId = gradianId;
	}

}
