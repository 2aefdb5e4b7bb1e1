/*
 * Holds one rate-chart row of an id and four rate figures, all boxed Integer. It is created empty
 * through the no-arg constructor and filled through setters.
 */
package in.renvorix.patient_portal.android.pojos;

public class RateChartEntity {

    /**
     * Boxed Integer fields start as null, so unboxing a getter result into an int before the value
     * is set throws NullPointerException.
     */
    private Integer id;

    private Integer basicRate;

    private Integer additionalRate;

    private Integer commisionRate;

    private Integer basicRateHigh;

    /**
     * Leaves all five fields null until their setters are called.
     */
    public RateChartEntity() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBasicRate() {
        return basicRate;
    }

    public void setBasicRate(Integer basicRate) {
        this.basicRate = basicRate;
    }

    public Integer getAdditionalRate() {
        return additionalRate;
    }

    public void setAdditionalRate(Integer additionalRate) {
        this.additionalRate = additionalRate;
    }

    public Integer getCommisionRate() {
        return commisionRate;
    }

    public void setCommisionRate(Integer commisionRate) {
        this.commisionRate = commisionRate;
    }

    public Integer getBasicRateHigh() {
        return basicRateHigh;
    }

    public void setBasicRateHigh(Integer basicRateHigh) {
        this.basicRateHigh = basicRateHigh;
    }
}
