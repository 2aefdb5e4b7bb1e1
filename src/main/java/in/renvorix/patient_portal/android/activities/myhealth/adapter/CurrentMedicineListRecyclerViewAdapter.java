/*
 * Binds a list of GetEmr records to RecyclerView rows showing drug name, dose units, frequency
 * name, auto-expiry text and an icon chosen from the dose units. onCreateViewHolder inflates the
 * current_medicine_list layout into a CurrentMedicineListViewHolder. onBindViewHolder fills that
 * holder and forwards row clicks, with the whole list and the position, to the ItemClickListener
 * given at construction. The icon map is loaded once in the constructor and looked up by the
 * cleaned dose-unit string. updateList swaps in a new list and redraws every row, while removeItem
 * drops one row in place.
 */
package in.renvorix.patient_portal.android.activities.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.GetEmr;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;
import java.util.Map;

public class CurrentMedicineListRecyclerViewAdapter extends RecyclerView.Adapter<CurrentMedicineListViewHolder> {

    List<GetEmr> LIST_DATA;
    ItemClickListener itemClickListener;
    Context mContext;
    Map<String, Integer> medicineIons;


    public CurrentMedicineListRecyclerViewAdapter(Context mContext,List<GetEmr> list, ItemClickListener itemClickListener) {

        this.mContext = mContext;
        this.LIST_DATA = list;
        this.itemClickListener = itemClickListener;
        medicineIons = Utility.getAllMedicineIcon();

    }

    @Override
    public CurrentMedicineListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.current_medicine_list, parent, false);
        return new CurrentMedicineListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CurrentMedicineListViewHolder holder, int position) {
        final CurrentMedicineListViewHolder finalHolder = holder;
        final int pos = position;
        try {
            finalHolder.txtMedicineName.setText(LIST_DATA.get(position).getDrugName());
            finalHolder.txtDosage.setText(LIST_DATA.get(position).getDoseUnits());
            finalHolder.txtDuration.setText(LIST_DATA.get(position).getFrequencyName());
            finalHolder.txtRemainingDay.setText(LIST_DATA.get(position).getAutoExpiryDate());
            // The dose unit is lowercased and its punctuation stripped, so a unit like "Tab."
            // becomes the key "tab"; a null dose unit throws here and skips the icon.
            String medicneType = processData(LIST_DATA.get(position).getDoseUnits().toLowerCase());
            setImageIcon(finalHolder,position,medicneType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is set outside the try, so the row stays clickable even when filling the text
        // fails; pos is the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemClickListener.onItemClicked(finalHolder, LIST_DATA, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return LIST_DATA != null ? LIST_DATA.size() : 0;
    }




    public void setImageIcon(CurrentMedicineListViewHolder holder, final int position, String medicineType) {

        int index;
        try {
            // A missing key returns null, and unboxing it throws, which falls through to the
            // "default" entry; the value is used as a drawable resource id.
            index = medicineIons.get(medicineType);

        } catch (Exception e) {
            e.printStackTrace();

            index = medicineIons.get("default".toLowerCase());

        }
        holder.medicine_icon.setImageResource(index);

    }

    public void updateList(List<GetEmr> list) {
        this.LIST_DATA = list;
        notifyDataSetChanged();
    }


    public void removeItem(int position) {
        LIST_DATA.remove(position);
        notifyItemRemoved(position);
    }

    public String processData(String input) {
        return input.replaceAll("[-+.^:,;&#()]", "");
    }

}
