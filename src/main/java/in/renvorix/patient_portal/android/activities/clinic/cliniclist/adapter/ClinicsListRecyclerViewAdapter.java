/*
 * Shows clinic DTOs as material cards with a fixed clinic image, the clinic name and an address
 * built by Utility.getClinicAddress. Both text buttons and the image button are hidden. Tapping a
 * card passes the holder, the full list and the position to the ItemClickListener.
 */
package in.renvorix.patient_portal.android.activities.clinic.cliniclist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.CloudClinicAndroidDto;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

public class ClinicsListRecyclerViewAdapter extends RecyclerView.Adapter<ClinicListViewHolder> {

    Context mContext;
    List<CloudClinicAndroidDto> LIST_DATA;
    ItemClickListener itemClickListener;

    public ClinicsListRecyclerViewAdapter(Context context, List<CloudClinicAndroidDto> data, ItemClickListener itemClickListener) {

        this.mContext = context;
        this.LIST_DATA = data;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ClinicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._card_material1, parent, false);
        return new ClinicListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClinicListViewHolder holder, int position) {

        // Stays -1 if getId or any getter before it throws.
        int locationId = -1;

        try {
            String clinicName = LIST_DATA.get(position).getClinicName();
            LIST_DATA.get(position).getLocation_Address_Building_No();
            LIST_DATA.get(position).getLocation_Address_Road_Name();
            LIST_DATA.get(position).getLocation_Address_City();
            LIST_DATA.get(position).getLocation_Address_PIN_Code();
            locationId = LIST_DATA.get(position).getId();
            // The displayed address comes from this Utility call alone. The address getters just
            // above do not change it.
            String address = Utility.getClinicAddress(LIST_DATA.get(position));

            holder.img_profile.setImageResource(R.drawable.img_clinic);
            holder.txtview_clinicName.setText(clinicName);
            holder.txtview_address.setText(address);
            holder.btn_callNow.setText("Call now");
            // GONE removes the button from the layout entirely, while INVISIBLE on img_btn below
            // still keeps its space.
            holder.btn_callNow.setVisibility(View.GONE);
            holder.btn_bookAppointment.setText("Book an Appointment");
            holder.btn_bookAppointment.setVisibility(View.GONE);
            holder.img_btn.setImageResource(android.R.color.transparent);
            holder.img_btn.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The copy is effectively final, which lets the anonymous listener capture it.
        int finalLocationId = locationId;
        holder.btn_bookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole list and the position, so the receiver looks the clinic up
                // itself.
                itemClickListener.onItemClicked(holder, LIST_DATA, position);

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return (LIST_DATA != null) ? LIST_DATA.size() : 0;
    }


    /**
     * Stores the caller's list reference as given and rebinds every row.
     */
    public void updateList(List<CloudClinicAndroidDto> list) {
        LIST_DATA = list;
        notifyDataSetChanged();
    }
}
