/*
 * Holds one record of area data in private fields, each with a plain getter and setter that store
 * and return values unchanged, with no checks and no link between fields. The three long date
 * fields default to 0, and the Integer fields default to null.
 */
package in.renvorix.patient_portal.android.pojos;

public class OperationAreaEntity {

	/**
	 * operationAreaId is a boxed Integer, so it stays null until set, unlike the long fields.
	 */
	private Integer operationAreaId;
	
	/**
	 * picode is an Integer, so leading zeros are lost: a value written as "007" and parsed to an
	 * Integer is stored as 7. It is also null until set.
	 */
	private Integer picode;
	
	private String operationarea;
	
	private String sos;
	
	/**
	 * This field is a primitive long, so it reads 0 when unset. The same is true of updatedate and
	 * createdate.
	 */
	private long operationaldate;
	
	/**
	 * status is nullable, and unboxing it to int while it is null throws NullPointerException.
	 */
	private Integer status;
	
	private long updatedate;
	
	private String updateby;
	
	private long createdate;

	public Integer getOperationAreaId() {
		return operationAreaId;
	}

	public void setOperationAreaId(Integer operationAreaId) {
		this.operationAreaId = operationAreaId;
	}

	public Integer getPicode() {
		return picode;
	}

	public void setPicode(Integer picode) {
		this.picode = picode;
	}

	public String getOperationarea() {
		return operationarea;
	}

	public void setOperationarea(String operationarea) {
		this.operationarea = operationarea;
	}

	public String getSos() {
		return sos;
	}

	public void setSos(String sos) {
		this.sos = sos;
	}

	public long getOperationaldate() {
		return operationaldate;
	}

	public void setOperationaldate(long operationaldate) {
		this.operationaldate = operationaldate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public long getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(long updatedate) {
		this.updatedate = updatedate;
	}

	public String getUpdateby() {
		return updateby;
	}

	public void setUpdateby(String updateby) {
		this.updateby = updateby;
	}

	public long getCreatedate() {
		return createdate;
	}

	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}

	
}
