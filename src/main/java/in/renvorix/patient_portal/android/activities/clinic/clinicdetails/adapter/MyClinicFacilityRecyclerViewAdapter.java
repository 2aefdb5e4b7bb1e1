/*
 * Shows one card per entry in a map from facility name to a flag, each with an icon found by name
 * in Utility's facility icon map. A flag of 1 shows the icon and "Yes", and any other value shows
 * "No". Tapping a row first reports it to the ItemClickListener, then shows a green or red tooltip
 * beside it. Row order follows the map's key iteration order.
 */
package in.renvorix.patient_portal.android.activities.clinic.clinicdetails.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tooltip.Tooltip;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.Map;
import java.util.Set;

public class MyClinicFacilityRecyclerViewAdapter extends RecyclerView.Adapter<MyClinicFacilityRecyclerViewAdapter.MyClinicFacilityViewHolder> {

    Context mContext;
    /**
     * Maps facility name to a flag, where 1 means available. The row count is the number of keys.
     */
    Map<String,Integer> DATA_;
    ItemClickListener itemClickListener;
    /**
     * Maps facility name to a drawable resource id. It is loaded once in the constructor and is
     * not changed by updateList.
     */
    Map<String,Integer> ICONS_;


    public MyClinicFacilityRecyclerViewAdapter(Context context, Map<String,Integer> data, ItemClickListener itemClickListener){

        this.mContext = context;
        this.DATA_ = data;
        this.itemClickListener = itemClickListener;
        ICONS_ = Utility.getAllFacilitiesOfClinic();
    }

    @NonNull
    @Override
    public MyClinicFacilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._card_facility, parent, false);
        return new MyClinicFacilityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyClinicFacilityViewHolder holder, int position) {

        // The keys are copied into an array on every bind, and position indexes that array. The
        // map's iteration order must stay the same between getItemCount and binding.
        Set<String> facility_name = DATA_.keySet();
        String[] arr = facility_name.toArray(new String[facility_name.size()]);

        // The facility name must be a key of ICONS_, because the Integer value is unboxed to an
        // int.
        int icon = ICONS_.get(arr[position]);

        // Unboxes the flag and tests it for exactly 1, so 0 and 2 both take the "No" branch.
        if(DATA_.get(arr[position]) == 1) {
            holder.img_icon.setImageResource(icon);
            holder.txt_menu_name.setText("Yes");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the whole map and the position, not the key. The
                    // receiver has to find the entry using the same key order.
                    itemClickListener.onItemClicked(holder, DATA_, position);
                    showPositiveTooltip(view, "Available");
                }
            });

        } else {

            holder.txt_menu_name.setText("No");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClicked(holder, DATA_, position);
                    showNegativeTooltip(view, "Not Available");
                }
            });
        }
    }

    /**
     * The tooltip is anchored to the tapped view, opens toward the start edge and closes when
     * tapped.
     */
    public void showPositiveTooltip(View sender, String text) {
        new Tooltip.Builder(sender)
                .setText(text)
                .setBackgroundColor(Color.GREEN)
                .setGravity(Gravity.START)
                .setCornerRadius(8f)
                .setDismissOnClick(true)
                .show();
    }

    public void showNegativeTooltip(View sender, String text) {
        new Tooltip.Builder(sender)
                .setText(text)
                .setBackgroundColor(Color.RED)
                .setGravity(Gravity.START)
                .setCornerRadius(8f)
                .setDismissOnClick(true)
                .show();
    }

    @Override
    public int getItemCount() {

        return DATA_.size();
    }

    /**
     * Stores the new map reference and rebinds every row. The icon map is kept as it is.
     */
    public void updateList(Map<String,Integer> list){
        DATA_ = list;
        notifyDataSetChanged();
    }

    class MyClinicFacilityViewHolder extends RecyclerView.ViewHolder {

        ImageView img_icon;
        TextView txt_menu_name;

        public MyClinicFacilityViewHolder(View view) {
            super(view);
            img_icon = (ImageView) view.findViewById(R.id.img_icon);
            txt_menu_name = (TextView) view.findViewById(R.id.txt_menu_name);
        }
    }

}
