/*
 * Binds blood pressure readings to list rows: each row shows a fixed title, the systolic and
 * diastolic values joined by a slash, the unit, a formatted date and a relative age. The date and
 * the age both come from the reading's createDate. The backing list is held by reference and
 * swapped through updateList, which redraws every row.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.BloodModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureListAdapter extends RecyclerView.Adapter<BloodPressureListAdapter.SelfCareListViewHolder> {

    /**
     * Overwritten by the constructor argument, which may be null; getItemCount treats null as an
     * empty list.
     */
    List<BloodModel> DATA_ = new ArrayList<>();
    Context mContext;

    public BloodPressureListAdapter(Context mContext, List<BloodModel> DATA_) {
        this.mContext = mContext;
        this.DATA_ = DATA_;

    }

    @Override
    public SelfCareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._material_list_item, parent, false);
        SelfCareListViewHolder viewHolder = new SelfCareListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelfCareListViewHolder holder, int position) {
        String systolicPressure = DATA_.get(position).getSystolicPressure();
        String diastolicPressure = DATA_.get(position).getDiastolicPressure();
        String meassure = DATA_.get(position).getMeassure();
        String date = CalculateDate.convertMilisecondToDate(DATA_.get(position).getCreateDate());
        // Both strings come from the same createDate, which CalculateDate turns into a calendar
        // date and a text relative to now.
        String timeBefore = CalculateDate.getRemainingTimeFromNow(DATA_.get(position).getCreateDate());

        holder.title.setText("Systolic / Diastolic Pressure");
        // Joins the two values as text, e.g. systolic 120 and diastolic 80 become "120/80".
        holder.value.setText(systolicPressure + "/" + diastolicPressure);
        holder.unit.setText(meassure);
        holder.date.setText(date);
        holder.time_before.setText(timeBefore);
    }

    @Override
    public int getItemCount() {
        return DATA_ != null ? DATA_.size() : 0;
    }

    public void updateList(List<BloodModel> data) {
        // The fragment may pass the same list it just appended to, so the whole data set is
        // reported as changed rather than one inserted row.
        DATA_ = data;
        notifyDataSetChanged();
    }

    class SelfCareListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, value, unit, date, time_before;
        ImageView menu;

        public SelfCareListViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            title = (TextView) itemView.findViewById(R.id.title);
            value = (TextView) itemView.findViewById(R.id.value);
            unit = (TextView) itemView.findViewById(R.id.unit);
            date = (TextView) itemView.findViewById(R.id.date);
            time_before = (TextView) itemView.findViewById(R.id.time_before);
            menu = (ImageView) itemView.findViewById(R.id.menu);

        }

        @Override
        public void onClick(View v) {

        }


    }
}
