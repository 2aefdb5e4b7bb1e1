/*
 * Wraps one diagnosis description that Gson reads from the key "descriptionName".
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

public class DiagnosisAndroidBean {
    @SerializedName("descriptionName")
    private String descriptionName;

    public String getDescriptionName() {
        return descriptionName;
    }

    public void setDescriptionName(String descriptionName) {
        // Gson sets fields directly rather than through setters, so these prints to standard
        // output happen only when code calls this setter itself, once before and once after the
        // assignment.
        System.out.println("====================Diagnosis Bean=======================================");
        this.descriptionName = descriptionName;

        System.out.println(this.descriptionName);

    }
}
