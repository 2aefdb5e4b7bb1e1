/*
 * Binds temperature readings into rows inflated from _material_list_item, each showing the
 * reading, its unit, a formatted creation date and how long ago that was. The adapter holds
 * whatever list reference it is given in DATA_, not a copy, so items the caller adds to that same
 * list appear after the next notify. updateList swaps the reference and redraws every row.
 */
package in.renvorix.patient_portal.android.activities.self_care_new.temperature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.TemperatureModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.ArrayList;
import java.util.List;

public class TemperatureListAdapter extends RecyclerView.Adapter<TemperatureListAdapter.SelfCareListViewHolder> {
   Context mContext;
   /**
    * The empty list here is replaced by the constructor's argument, which may be null.
    */
   List<TemperatureModel> DATA_ = new ArrayList<>();

   public TemperatureListAdapter(Context context, List<TemperatureModel> LIST_DATA){
      this.mContext = context;
      this.DATA_ = LIST_DATA;
   }

   @Override
   public SelfCareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._material_list_item,parent,false);
      return new SelfCareListViewHolder(view);
   }

   @Override
   public void onBindViewHolder(SelfCareListViewHolder holder, int position) {
      // Every value comes from the item at this position, and getCreateDate feeds both the
      // absolute date and the relative age, so the two always describe the same moment.
      String value = DATA_.get(position).getTemperature();
      String unit = DATA_.get(position).getMesaaure();
      String date = CalculateDate.convertMilisecondToDate(DATA_.get(position).getCreateDate());
      String ago = CalculateDate.getRemainingTimeFromNow(DATA_.get(position).getCreateDate());

      holder.title.setText("Temperature");
      holder.value.setText(value);
      // The date view is set visible on every bind instead of relying on the layout's default.
      holder.date.setVisibility(View.VISIBLE);
      holder.unit.setText(unit);
      holder.date.setText(date);
      holder.time_before.setText(ago);

   }

   @Override
   public int getItemCount() {
      // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
      if (DATA_ != null){
         return DATA_.size();
      }
      return 0;
   }

   /**
    * Replaces the whole list and redraws all rows, with no per-item change tracking.
    */
   public void updateList(List<TemperatureModel> LIST_DATA) {
      this.DATA_ = LIST_DATA;
      notifyDataSetChanged();

   }

   /**
    * Looks up each row's views once per inflated row; the degree view is always made visible, and
    * the holder registers itself as the row's click listener.
    */
   class SelfCareListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
      TextView title;
      TextView value;
      TextView unit;
      TextView date;
      ImageView menu;
      TextView time_before;
      TextView degree;

      public SelfCareListViewHolder(View itemView) {
         super(itemView);
         itemView.setOnClickListener(this);
         title = itemView.findViewById(R.id.title);
         value = itemView.findViewById(R.id.value);
         degree = itemView.findViewById(R.id.degree);
         degree.setVisibility(View.VISIBLE);
         unit = itemView.findViewById(R.id.unit);
         date = itemView.findViewById(R.id.date);
         time_before = itemView.findViewById(R.id.time_before);
         menu = itemView.findViewById(R.id.menu);
      }

      /**
       * Row taps arrive here and currently have no effect.
       */
      @Override
      public void onClick(View v) {
      }
   }
}
