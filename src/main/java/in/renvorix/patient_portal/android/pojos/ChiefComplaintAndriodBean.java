/*
 * Holds one chief complaint text; SerializedName fixes its Gson key as "chiefComplaint".
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class ChiefComplaintAndriodBean {
    @SerializedName("chiefComplaint")
    private String chiefComplaint;

    public String getChiefComplaint() {
        return chiefComplaint;
    }
}
