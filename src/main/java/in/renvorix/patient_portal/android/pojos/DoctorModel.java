/*
 * Plain holder that pairs a doctor's id and name with SpecialityModel and CityModel objects and
 * three free-text fields. Its accessors store and return values with no checks.
 */
package in.renvorix.patient_portal.android.pojos;

public class DoctorModel {
	private int id;
	private SpecialityModel specialityEntity;
	private CityModel cityEntity;
	private String doctorName;

	/**
	 * The fields postion and dergee, and their getters and setters, keep these spellings. Any code
	 * or mapping that uses property names must use them exactly as written.
	 */
	private String postion;
	private String hospital;
	private String dergee;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SpecialityModel getSpecialityEntity() {
		return specialityEntity;
	}

	public void setSpecialityEntity(SpecialityModel specialityEntity) {
		this.specialityEntity = specialityEntity;
	}

	public CityModel getCityEntity() {
		return cityEntity;
	}

	public void setCityEntity(CityModel cityEntity) {
		this.cityEntity = cityEntity;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPostion() {
		return postion;
	}

	public void setPostion(String postion) {
		this.postion = postion;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDergee() {
		return dergee;
	}

	public void setDergee(String dergee) {
		this.dergee = dergee;
	}

}
