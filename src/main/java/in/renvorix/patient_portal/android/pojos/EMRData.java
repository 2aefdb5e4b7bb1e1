/*
 * Wraps the list of GetEmr records that Gson reads from the JSON key "getEmr"; the list is null
 * when that key is absent.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EMRData {

	@SerializedName("getEmr")
	private List<GetEmr> emrList;
	

	public List<GetEmr> getEmrList() {
		return emrList;
	}


	public void setEmrList(List<GetEmr> emrList) {
		this.emrList = emrList;
	}


	
}
