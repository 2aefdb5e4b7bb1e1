/*
 * Wraps a single service category name behind a getter and setter, and the name stays null until
 * setServiceCategoryName is called.
 */
package in.renvorix.patient_portal.android.pojos;

public class ServiceCategoryAndroidBeanForTrackOrder {
    private String serviceCategoryName;

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }
}
