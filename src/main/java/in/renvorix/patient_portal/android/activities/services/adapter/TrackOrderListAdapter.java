/*
 * Fills cards listing the user's service orders, each with creation date, category, service type,
 * partner name and contact, a reference id, a start date and a colored status. onBindViewHolder
 * reads everything from the ServiceForBookingOtherServiceBean at the row's position, reaching
 * through nested objects for the category, the partner and the first student entry. The status is
 * turned into a label and color by a fixed chain of text comparisons.
 */
package in.renvorix.patient_portal.android.activities.services.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.ServiceForBookingOtherServiceBean;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.List;

public class TrackOrderListAdapter extends RecyclerView.Adapter<TrackOrderListAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Must be non-null, since getItemCount calls size() on it directly.
     */
    List<ServiceForBookingOtherServiceBean> _DATA;

    public TrackOrderListAdapter(Context mContext, List<ServiceForBookingOtherServiceBean> _DATA) {
        this.mContext = mContext;
        this._DATA = _DATA;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._card_track_my_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Both dates pass through String.valueOf and Long.parseLong, so the stored values must
        // print as whole numbers; anything else throws NumberFormatException before the row is
        // filled.
        String date = CalculateDate.convertDateToDD_MM_YY_FormatFromLONGFormat(Long.parseLong(String.valueOf(_DATA.get(position).getCreateDate())));
        holder.txt_trackOrder_date.setText(date);
        // Category is read through getService_reference_id().getAccount(), so each of those nested
        // objects must be present for the row to bind.
        holder.txt_trackOrder_category.setText(_DATA.get(position).getService_reference_id().getAccount().getServiceCategoryName());
        holder.txt_trackOrder_type.setText(_DATA.get(position).getService_reference_id().getServiceTypeName());
        holder.txt_trackOrder_cp_name.setText(_DATA.get(position).getChannelPartnerEntity().getOrganisationName());
        holder.txt_trackOrder_cp_mobile.setText(_DATA.get(position).getChannelPartnerEntity().getOrganisationContactNumber());
        // The reference id and start date come from the first entry of getStudents(), so each
        // order needs at least one student or get(0) throws.
        holder.txt_trackOrder_transctnID.setText(_DATA.get(position).getStudents().get(0).getReferenceId());
        String sdate = CalculateDate.convertDateToDD_MM_YY_FormatFromLONGFormat(Long.parseLong(String.valueOf(_DATA.get(position).getStudents().get(0).getStartDate())));
        holder.txt_trackOrder_startDate.setText(sdate);

        // The status is compared as text: "0" New, "1" Work-in-progress, "2" Complete, "3" Payment
        // not complete, each with its own color. Any other value, for example 4, falls to the last
        // branch and shows "Canceled".
        String status = String.valueOf(_DATA.get(position).getStatus());
        if (status.equals("0")) {
            holder.txt_trackOrder_status.setText("New");
            holder.txt_trackOrder_status.setTextColor(Color.parseColor("#FF3F51B5"));
        } else if (status.equals("1")) {
            holder.txt_trackOrder_status.setText("Work-in-progress");
            holder.txt_trackOrder_status.setTextColor(Color.parseColor("#FFDD8D16"));
        } else if (status.equals("2")) {
            holder.txt_trackOrder_status.setText("Complete");
            holder.txt_trackOrder_status.setTextColor(Color.parseColor("#FF4CAF50"));
        } else if (status.equals("3")) {
            holder.txt_trackOrder_status.setText("Payment not complete");
            holder.txt_trackOrder_status.setTextColor(Color.parseColor("#FFDDC60E"));
        } else {
            holder.txt_trackOrder_status.setText("Canceled");
            holder.txt_trackOrder_status.setTextColor(Color.parseColor("#FFF44336"));
        }
    }

    @Override
    public int getItemCount() {
        return _DATA.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txt_trackOrder_date, txt_trackOrder_category, txt_trackOrder_type, txt_trackOrder_cp_name, txt_trackOrder_cp_mobile, txt_trackOrder_status, txt_trackOrder_transctnID, txt_trackOrder_startDate;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_trackOrder_date = itemView.findViewById(R.id.txt_trackOrder_date);
            txt_trackOrder_category = itemView.findViewById(R.id.txt_trackOrder_category);
            txt_trackOrder_type = itemView.findViewById(R.id.txt_trackOrder_type);
            txt_trackOrder_cp_name = itemView.findViewById(R.id.txt_trackOrder_cp_name);
            txt_trackOrder_cp_mobile = itemView.findViewById(R.id.txt_trackOrder_cp_mobile);
            txt_trackOrder_status = itemView.findViewById(R.id.txt_trackOrder_status);
            txt_trackOrder_transctnID = itemView.findViewById(R.id.txt_trackOrder_transctnID);
            txt_trackOrder_startDate = itemView.findViewById(R.id.txt_trackOrder_startDate);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

}
