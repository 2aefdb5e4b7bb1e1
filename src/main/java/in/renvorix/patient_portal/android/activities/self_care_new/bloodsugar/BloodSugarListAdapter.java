/*
 * Shows a list of blood glucose entries in a RecyclerView. The adapter holds a list reference set
 * by the constructor or by updateList. getItemCount sizes the list, onCreateViewHolder inflates a
 * row and caches its views in the holder, and onBindViewHolder fills those views from the entry at
 * the given position, formatting its entry date through CalculateDate.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.bloodsugar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarListAdapter extends RecyclerView.Adapter<BloodSugarListAdapter.SelfCareListViewHolder> {
    Context mContext;
    /**
     * The constructor always replaces this with its argument, so this initial empty list is never
     * read through the adapter.
     */
    List<BloodGlucoseModel> DATA_ = new ArrayList<>();

    public BloodSugarListAdapter(Context context, List<BloodGlucoseModel> itemList) {
        mContext = context;
        DATA_ = itemList;
    }

    @Override
    public SelfCareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._material_list_item, parent, false);
        return new SelfCareListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelfCareListViewHolder holder, int position) {

        String str_category     = DATA_.get(position).getCategory();
        String str_testResult    = DATA_.get(position).getTestResult();
        String str_unit         = DATA_.get(position).getMesaaure();

        // Both strings come from the same entry date value, one as a calendar date and one as time
        // relative to now, so the relative text is only current as of the last bind.
        String str_date         = CalculateDate.convertMilisecondToDate(DATA_.get(position).getDateOfEntry());
        String str_time         = CalculateDate.getRemainingTimeFromNow(DATA_.get(position).getDateOfEntry());

        holder.title.setText(str_category);
        holder.value.setText(str_testResult);
        holder.unit.setText(str_unit);

        holder.date.setText(str_date);
        holder.time_before.setText(str_time);
        holder.time_before.setText(str_time);
    }

    @Override
    public int getItemCount() {
        // A null list, possible if null was passed in, shows no rows rather than throwing.
        if (DATA_ != null)
            return DATA_.size();
        else
            return 0;
    }

    public void updateList(List<BloodGlucoseModel> data) {
        // Keeps the caller's list itself, not a copy, and redraws every row because no finer
        // change is reported.
        DATA_ = data;
        notifyDataSetChanged();
    }

    class SelfCareListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title, value, unit, date;
        TextView time_before;
        ImageView menu;

        public SelfCareListViewHolder(View view) {
            // Each row's views are looked up once here and reused on every bind, and the row view
            // sends its clicks to this holder.
            super(view);
            view.setOnClickListener(this);
            title = (TextView) view.findViewById(R.id.title);
            value = (TextView) view.findViewById(R.id.value);
            unit = (TextView) view.findViewById(R.id.unit);
            date = (TextView) view.findViewById(R.id.date);
            time_before = (TextView) view.findViewById(R.id.time_before);
            menu = (ImageView) view.findViewById(R.id.menu);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
