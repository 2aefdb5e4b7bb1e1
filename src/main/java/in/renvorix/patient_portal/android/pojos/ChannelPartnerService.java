/*
 * A service reference: its type name and an account of type
 * ServiceCategoryAndroidBeanForTrackOrder, both read through getters only.
 */
package in.renvorix.patient_portal.android.pojos;

public class ChannelPartnerService {
    private ServiceCategoryAndroidBeanForTrackOrder account;
    private String serviceTypeName;

    public ServiceCategoryAndroidBeanForTrackOrder getAccount() {
        return account;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }
}
