/*
 * Displays pulse-rate readings in a RecyclerView, one inflated list-item row per PulseRateModel
 * entry. Each row is filled from the entry at its position: pulse value and unit come straight
 * from the model, while the creation time is passed through CalculateDate to produce a date text
 * and a time-before text. The adapter keeps the caller's list by reference, and updateList
 * replaces it and asks RecyclerView to rebind every row.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.pulse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.PulseRateModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.ArrayList;
import java.util.List;

public class PulseListAdapter extends RecyclerView.Adapter<PulseListAdapter.SelfCareListViewHolder> {

    Context mContext;
    List<PulseRateModel> DATA_ = new ArrayList<>();

    public PulseListAdapter(Context context, List<PulseRateModel> Data_) {
        mContext = context;
        // The caller's list is kept, not copied, so later edits to it appear only after a notify
        // call.
        DATA_ = Data_;
    }

    @Override
    public SelfCareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout._material_list_item, parent, false);

        return new SelfCareListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelfCareListViewHolder holder, int position) {

        // Each text starts as "NaN" so a row still shows placeholders if reading or formatting
        // throws; fields assigned before the exception keep their real values.
        String title = "NaN", value = "NaN", unit = "NaN", date = "NaN", time_before="NaN";


        try {
            value   =   DATA_.get(position).getPulserate() ;
            unit    =   DATA_.get(position).getMesaaure();

            date    =   CalculateDate.convertMilisecondToDate(DATA_.get(position).getCreateDate());
            time_before =   CalculateDate.getRemainingTimeFromNow(DATA_.get(position).getCreateDate());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after the try block, so the title is always "Pulse Rate" even when the model read
        // fails.
        title = "Pulse Rate";

        holder.title.setText(title);
        holder.value.setText(value);
        holder.unit.setText(unit);
        holder.date.setText(date);
        holder.time_before.setText(time_before);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, for example after updateList(null).
        if (DATA_ != null) {
            return DATA_.size();
        }
        return 0;
    }


    class SelfCareListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView title;
        TextView value;
        TextView unit;
        TextView date;
        TextView time_before;
        ImageView menu;
        public SelfCareListViewHolder(View itemView) {
            super(itemView);
            // The whole row is registered for clicks, but onClick does nothing.
            itemView.setOnClickListener(this);
            title        =   (TextView) itemView.findViewById(R.id.title);
            value        =   (TextView) itemView.findViewById(R.id.value);
            unit        =   (TextView) itemView.findViewById(R.id.unit);
            date        =   (TextView) itemView.findViewById(R.id.date);
            time_before        =   (TextView) itemView.findViewById(R.id.time_before);
            menu        =   (ImageView) itemView.findViewById(R.id.menu);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void updateList(List<PulseRateModel> newlist) {
        DATA_ = newlist;
        // Rebinds all rows, since no finer change information is given.
        this.notifyDataSetChanged();
    }

}
