/*
 * Shows a list of doctor records as cards, with three text lines per row: name, qualification, and
 * years of experience. Experience is the current calendar year minus the number before the first
 * dash of the career start text. Row clicks go to the supplied ItemClickListener along with the
 * whole current list. updateList swaps the list and redraws every row, and a null list shows no
 * rows.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.DoctorDetailsAndroidBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DoctorListRecyclerViewAdapter extends RecyclerView.Adapter<DoctorListViewHolder> {

    /**
     * Holds the list reference the caller passes in, not a copy. It can be null, in which case
     * getItemCount reports zero rows.
     */
    List<DoctorDetailsAndroidBean> DATA_;
    Context mContext;
    ItemClickListener itemClickListener;

    public DoctorListRecyclerViewAdapter(Context mContext, List<DoctorDetailsAndroidBean> getData, ItemClickListener itemClickListener)
    {
        this.mContext = mContext;
        DATA_ = getData;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DoctorListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //new view holder object
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._card_list_item, parent, false);
        return new DoctorListViewHolder(view);
    }

    /**
     * The text is set inside the try, so a bad record only prints a stack trace. Examples are a
     * null entry or a career start that is not numeric. When that happens, a recycled holder keeps
     * the text from its previous row. The click listener is attached after the try, so it is set
     * even when binding fails.
     */
    @Override
    public void onBindViewHolder(final DoctorListViewHolder holder, final int position)
    {
        //set data to the views
       try {
           //extract data for particular data
           String doctorName = DATA_.get(position).getDoctorName();
           System.out.println("******************************************************************************");
           String prvYear = DATA_.get(position).getCareerStart();
           String doctorSpecialization = DATA_.get(position).getQualificatiion();

           //calculate experiance
           int finalYear = calculateYearDifference(prvYear);
           System.out.println("Experience : " + finalYear);
           System.out.println("******************************************************************************");

           holder.txtview_doctorName.setText(doctorName);
           holder.txtview_specialization.setText(doctorSpecialization);
           holder.txtview_experience.setText(finalYear + " year's experience");
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }

        //on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DATA_ is read when the click happens, but position is the value from this
                // holder's last bind.
                itemClickListener.onItemClicked(holder, DATA_,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        if(DATA_ != null)
            return DATA_.size();
        else
            return 0;
    }


    //calculate years difference between saves date and todays date
    private int calculateYearDifference(String prvYear)
    {
        // Only the text before the first dash is parsed, and text with no dash is parsed whole.
        // Text that is not numeric throws NumberFormatException, which the caller's catch absorbs.
        int prevYear = Integer.parseInt(prvYear.split("-")[0]);
        System.out.println("PrevYear : "+prvYear);
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int currentYear = cal.get(Calendar.YEAR);
        System.out.println("CurrentYear : "+currentYear);
        // Months are ignored, so a start year 12 below the device's current year gives 12 even if
        // that anniversary has not yet come.
        int finalYear = currentYear - prevYear;
        return finalYear;
    }

    //update list
    public void updateList(List<DoctorDetailsAndroidBean> newData)
    {
        // Replaces the reference and redraws every row rather than computing which rows changed.
        this.DATA_ = newData;
        notifyDataSetChanged();
    }

}
