/*
 * Shows MedicalHistory consultations in a RecyclerView, each row giving doctor name, date, chief
 * complaints and diagnoses. onBindViewHolder reads the record, formats the date through
 * CalculateDate, joins both lists into comma-separated text with the two helpers, then fills a
 * MedicalHistoryListViewHolder and forwards clicks to the ItemClickListener. updateList and
 * removeItem change the shared list and notify the RecyclerView.
 */
package in.renvorix.patient_portal.android.activities.myhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.ChiefComplaintAndriodBean;
import in.renvorix.patient_portal.android.pojos.DiagnosisAndroidBean;
import in.renvorix.patient_portal.android.pojos.MedicalHistory;
import in.renvorix.patient_portal.android.utility.CalculateDate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicalHistoryListRecyclerViewAdapter extends RecyclerView.Adapter<MedicalHistoryListViewHolder> {

    List<MedicalHistory> LIST_DATA;
    ItemClickListener itemClickListener;
    Context mContext;


    public MedicalHistoryListRecyclerViewAdapter(Context mContext,List<MedicalHistory> list, ItemClickListener itemClickListener) {

        this.mContext = mContext;
        this.LIST_DATA = list;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public MedicalHistoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._card_consultation_history, parent, false);
        return new MedicalHistoryListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MedicalHistoryListViewHolder holder, int position) {
        final MedicalHistoryListViewHolder finalHolder = holder;
        final int pos = position;
        // Each value starts as "NaN" and is overwritten only once it is read. The reads run in
        // order, so an exception part way, say in the date conversion, still shows the doctor name
        // with "NaN" in the other three fields.
        String doctorName = "NaN";
        String consultationDate = "NaN";
        String chiefComplaint = "NaN";
        String diagnosis = "NaN";
        try {
           if (LIST_DATA != null && LIST_DATA.size() > 0){
               doctorName = LIST_DATA.get(position).getDoctorName();
               consultationDate= CalculateDate.convertDateToDD_MM_YY_FormatFromLONGFormat(LIST_DATA.get(position).getDateCreate());
               diagnosis= getDiagnosisDescriptionFromDiagnosisBean(LIST_DATA.get(position).getDiagnosisAndroidBean());
               chiefComplaint= getChiefComplaintFromChiefComplaintAndriodBeans(LIST_DATA.get(position).getChiefComplaintAndriodBeans());
               LIST_DATA.get(position).getLocationId();
               LIST_DATA.get(position).getDoctorUserId();
           }
       }catch (Exception e){
            // values that could not be read keep their "NaN" placeholder
       } finally {
            // Running in finally, these writes happen whether the reads succeeded, failed or were
            // skipped for an empty list, so a recycled holder never keeps the previous row's text.
            holder.txtDoctorName.setText(doctorName);
            holder.txtDate.setText(consultationDate);
            holder.txtChiefComplaint.setText(chiefComplaint);
            holder.txtDiagnosis.setText(diagnosis);
       }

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



    /**
     * Takes the part before the first dash as a year and subtracts it from the current calendar
     * year, so an input starting "2000-" in year 2010 gives 10. A non-numeric year part throws
     * NumberFormatException, and both values are printed to standard output.
     */
    private int calculateYearDifference(String PreviousDate){

        String[] dateAndYear = PreviousDate.split("-");
        int yearPrevious = Integer.parseInt(dateAndYear[0]); /*Year*/
        System.out.println("PrevYear : " + PreviousDate);

        Date currentDateTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDateTime);
        int yearCurrent = c.get(Calendar.YEAR);
        System.out.println("CurrentYear : " + yearCurrent);

        return yearCurrent - yearPrevious;
    }

  /**
   * Appends each description plus ", ", then strips the trailing separator, so "Fever" and "Cough"
   * give "Fever, Cough". A null or empty list gives "", and if reading an element throws, the text
   * built so far is returned.
   */
  public String getDiagnosisDescriptionFromDiagnosisBean(List<DiagnosisAndroidBean> diagnosisAndroidBeans){
        String diagnonsis = "";
        try {
            if (diagnosisAndroidBeans!=null&&diagnosisAndroidBeans.size()>0){
                for (int i=0; i<diagnosisAndroidBeans.size(); i++){
                    diagnonsis = diagnonsis + diagnosisAndroidBeans.get(i).getDescriptionName()+", ";
                }

            }
        }catch (Exception e){
            // keep what was built so far
        }
         return diagnonsis.replaceAll(", $", "");

  }

    /**
     * Builds the text the same way as the diagnosis helper: items are joined with ", ", the
     * trailing separator is removed, and a null or empty list gives "".
     */
    public String getChiefComplaintFromChiefComplaintAndriodBeans(List<ChiefComplaintAndriodBean> chiefComplaintAndriodBeans){
        String chiefComplaint = "";
        try {
            if (chiefComplaintAndriodBeans!=null&&chiefComplaintAndriodBeans.size()>0){
                for (int i=0; i<chiefComplaintAndriodBeans.size(); i++){
                    chiefComplaint = chiefComplaint + chiefComplaintAndriodBeans.get(i).getChiefComplaint()+", ";
                }

            }
        }catch (Exception e){
            // keep what was built so far
        }
        return chiefComplaint.replaceAll(", $", "");

    }




    public void updateList(List<MedicalHistory> list) {
        this.LIST_DATA = list;
        notifyDataSetChanged();
    }


    /**
     * This needs a modifiable list and an index inside it; notifyItemRemoved updates just that row
     * rather than redrawing the whole list.
     */
    public void removeItem(int position) {
        LIST_DATA.remove(position);
        notifyItemRemoved(position);
    }


}
