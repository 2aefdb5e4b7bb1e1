/*
 * One service order: its creation time as a long, the service reference, the channel partner, a
 * list of UrgencytableBean entries and a status code.
 */
package in.renvorix.patient_portal.android.pojos;

import java.util.List;

/**
 * status: 0 new, 1 work in progress, 2 complete, 3 payment not complete, else canceled.
 */
public class ServiceForBookingOtherServiceBean {
    private long createDate;
    private ChannelPartnerService service_reference_id;
    private ChannelPartnerAndroidBean channelPartnerEntity;
    private List<UrgencytableBean> students;
    /**
     * A boxed Integer, so it can be null; compare it with equals, or unbox it only after a null
     * check.
     */
    private Integer status;

    public long getCreateDate() {
        return createDate;
    }

    public ChannelPartnerService getService_reference_id() {
        return service_reference_id;
    }

    public ChannelPartnerAndroidBean getChannelPartnerEntity() {
        return channelPartnerEntity;
    }

    public List<UrgencytableBean> getStudents() {
        return students;
    }

    public Integer getStatus() {
        return status;
    }
}
