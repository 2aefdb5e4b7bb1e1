/*
 * Shows one category of self-recorded health readings (blood pressure, blood sugar, temperature or
 * pulse) as rows in a RecyclerView. The CALLER string picks which of four lists supplies the rows,
 * and both onBindViewHolder and getItemCount branch on it the same way. The owning fragment passes
 * its own list objects in and later calls updateList with the mode and lists, which triggers a
 * full redraw. Each row shows a title, a value, a unit, a formatted date and a relative time, all
 * filled as text.
 */
package in.renvorix.patient_portal.android.activities.selfcare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.BloodGlucoseModel;
import in.renvorix.patient_portal.android.pojos.BloodModel;
import in.renvorix.patient_portal.android.pojos.PulseRateModel;
import in.renvorix.patient_portal.android.pojos.TemperatureModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.ArrayList;
import java.util.List;

public class SelfCareListAdapter extends RecyclerView.Adapter<SelfCareListAdapter.SelfCareListViewHolder> {

    Context mContext;
    /**
     * Chooses which list drives binding and counting. It starts at "BloodPressure" until
     * updateList replaces it. Any string other than the four matched names yields zero rows and
     * binds nothing.
     */
    String CALLER = "BloodPressure";
    List<BloodModel> bloodDATA_ = new ArrayList<>();
    List<BloodGlucoseModel> sugarDATA_ = new ArrayList<>();
    List<TemperatureModel> tempDATA_ = new ArrayList<>();
    List<PulseRateModel> pulseDATA_ = new ArrayList<>();

    /**
     * The list references are stored as given, not copied, so items the owner later appends to
     * those same lists show up after a notify.
     */
    public SelfCareListAdapter(Context context, List<BloodModel> bloodDATA, List<BloodGlucoseModel> sugarDATA, List<TemperatureModel> tempDATA, List<PulseRateModel> pulseDATA){
        mContext = context;
        bloodDATA_ = bloodDATA;
        sugarDATA_ = sugarDATA;
        tempDATA_ = tempDATA;
        pulseDATA_ = pulseDATA;
    }

    @Override
    public SelfCareListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout._material_list_item, parent, false);
        return new SelfCareListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelfCareListViewHolder holder, final int position) {
        // These "NaN" defaults are what a row displays for any field its branch leaves unset, for
        // example when the pulse lookup throws partway through.
        String title = "NaN";
        String value = "NaN";
        String unit = "NaN";
        String date = "NaN";
        String time_before = "NaN";

        if(CALLER.equals("BloodPressure")){
            // Two readings are joined into one value. Systolic "120" and diastolic "80" become
            // "120/80" under a fixed title, and the unit comes from the record.
            value  = bloodDATA_.get(position).getSystolicPressure();
            String diastolic = bloodDATA_.get(position).getDiastolicPressure();
            unit = bloodDATA_.get(position).getMeassure();
            date =CalculateDate.convertMilisecondToDate(bloodDATA_.get(position).getCreateDate());
            time_before = CalculateDate.getRemainingTimeFromNow(bloodDATA_.get(position).getCreateDate());

            title = "Systolic / Diastolic Pressure";
            value = value +"/"+diastolic;

            holder.title.setText(title);
            holder.value.setText(value);
            holder.unit.setText(unit);
            holder.date.setText(date);
            holder.time_before.setText(time_before);
        } else if(CALLER.equals("BloodSugar")){
            // Unlike the other branches, the sugar title is the record's own category, and both
            // date texts derive from its entry date rather than a create date.
            title = sugarDATA_.get(position).getCategory();
            value = sugarDATA_.get(position).getTestResult();
            unit = sugarDATA_.get(position).getMesaaure();
            date =CalculateDate.convertMilisecondToDate(sugarDATA_.get(position).getDateOfEntry());
            time_before = CalculateDate.getRemainingTimeFromNow(sugarDATA_.get(position).getDateOfEntry());

            holder.title.setText(title);
            holder.value.setText(value);
            holder.unit.setText(unit);
            holder.date.setText(date);
            holder.time_before.setText(time_before);


            holder.time_before.setText(time_before);
        } else if(CALLER.equals("Temperature")){
            // Temperature uses a fixed title, and its value and unit are taken directly from the
            // record.
            value = tempDATA_.get(position).getTemperature();
            unit = tempDATA_.get(position).getMesaaure();
            date =CalculateDate.convertMilisecondToDate(tempDATA_.get(position).getCreateDate());
            time_before = CalculateDate.getRemainingTimeFromNow(tempDATA_.get(position).getCreateDate());

            title = "Temperature";
            holder.title.setText(title);
            holder.value.setText(value);
            holder.unit.setText(unit);
            holder.date.setText(date);
            holder.time_before.setText(time_before);
        } else if(CALLER.equals("Pulse")){
            // An exception from the record lookup or the date helpers is printed and swallowed.
            // The row still binds, keeping any fields set before the failure and "NaN" for the
            // rest.
            try {
                value = pulseDATA_.get(position).getPulserate();
                unit = pulseDATA_.get(position).getMesaaure();
                date = CalculateDate.convertMilisecondToDate(pulseDATA_.get(position).getCreateDate());
                time_before = CalculateDate.getRemainingTimeFromNow(pulseDATA_.get(position).getCreateDate());
            }catch (Exception e){
                e.printStackTrace();
            }
            title = "Pulse Rate";
            holder.title.setText(title);
            holder.value.setText(value);
            holder.unit.setText(unit);
            holder.date.setText(date);
            holder.time_before.setText(time_before);
        }
    }

    @Override
    public int getItemCount() {
        // The count must follow the same CALLER branch as binding, so that every position bound
        // indexes within the list that was counted.
        if(CALLER.equals("BloodPressure")){
            return bloodDATA_.size();
        } else if(CALLER.equals("BloodSugar")){
            return sugarDATA_.size();
        } else if(CALLER.equals("Temperature")){
            return tempDATA_.size();
        } else  if(CALLER.equals("Pulse")){
            return pulseDATA_.size();
        }

        return 0;
    }

    /**
     * Swaps the mode and all four list references together. notifyDataSetChanged is needed because
     * the row count and contents may change completely when the category changes.
     */
    public void updateList(String caller, List<BloodModel> modelBlood, List<BloodGlucoseModel> modelSugar, List<TemperatureModel> modelTemp, List<PulseRateModel> modelRate) {
        CALLER = caller;
        bloodDATA_ = modelBlood;
        sugarDATA_ = modelSugar;
        tempDATA_ = modelTemp;
        pulseDATA_ = modelRate;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's five text views and its menu image once per inflated row, so rebinding
     * only sets text. The holder registers itself as the click listener for the whole row, but
     * onClick has an empty body.
     */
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
