/*
 * Groups four lists of readings (blood, sugar, temp and rate), and Gson @SerializedName binds each
 * one to the JSON key of the same name. Getters and setters hand the lists in and out directly.
 */
package in.renvorix.patient_portal.android.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfFillupDataModel {

    /**
     * Each list starts as null, not empty, and stays null when its key is missing from the input,
     * so callers must null-check before iterating.
     */
    @SerializedName("blood")
    private List<BloodModel> blood = null;
    @SerializedName("sugar")
    private List<BloodGlucoseModel> sugar = null;
    @SerializedName("temp")
    private List<TemperatureModel> temp = null;
    @SerializedName("rate")
    private List<PulseRateModel> rate = null;

    public SelfFillupDataModel() {
    }

    public List<BloodModel> getBlood() {
        return blood;
    }

    public void setBlood(List<BloodModel> blood) {
        this.blood = blood;
    }

    public List<BloodGlucoseModel> getSugar() {
        return sugar;
    }

    public void setSugar(List<BloodGlucoseModel> sugar) {
        this.sugar = sugar;
    }

    public List<TemperatureModel> getTemp() {
        return temp;
    }

    public void setTemp(List<TemperatureModel> temp) {
        this.temp = temp;
    }

    public List<PulseRateModel> getRate() {
        return rate;
    }

    /**
     * Stores the passed list reference without copying it, so later changes to that list show
     * through getRate.
     */
    public void setRate(List<PulseRateModel> rate) {
        this.rate = rate;
    }
}
