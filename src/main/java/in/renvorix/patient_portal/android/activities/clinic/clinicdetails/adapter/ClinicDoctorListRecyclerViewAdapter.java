/*
 * Shows doctors as card rows with their name, qualification text and years since their career
 * start. Tapping a row sends a Retrofit request for that doctor's availability at the clinic held
 * in CLINIC_ID. CLINIC_ID is set in the constructor or by updateClinicId, and the tap listener
 * reads it when the tap happens. A progress dialog is opened before each request and closed in
 * every callback branch. The response body is read, but nothing from it is shown.
 */
package in.renvorix.patient_portal.android.activities.clinic.clinicdetails.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.DoctorDetailsAndroidBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClinicDoctorListRecyclerViewAdapter extends RecyclerView.Adapter<ClinicDoctorListRecyclerViewAdapter.MyDoctorListViewHolder> {

    Context mContext;
    List<DoctorDetailsAndroidBean> DOCTOR_AVAILIBILITY;
    /**
     * Row data in display order. If it is null, getItemCount reports zero rows.
     */
    List<DoctorDetailsAndroidBean> DATA_;
    /**
     * Holds the dialog from the most recent showProgressDialog call so that hideProgressDialog can
     * dismiss it. A second request replaces this reference.
     */
    ProgressDialog progressDialog;

    /**
     * Sent as a string path or query value with every availability request.
     */
    int CLINIC_ID;

    public ClinicDoctorListRecyclerViewAdapter(Context context, List<DoctorDetailsAndroidBean> data, int clinicId){

        this.mContext = context;
        this.DATA_ = data;
        CLINIC_ID = clinicId;
    }

    @NonNull
    @Override
    public MyDoctorListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._card_list_item, parent, false);
        return new MyDoctorListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDoctorListViewHolder holder, int position) {

        // These defaults stay on screen when a getter or the year parse throws. Values assigned
        // before the throw are kept, so a row can show the real name with "NaN" and 0.
        String doctor_name = "NaN";
        String specialization = "NaN";
        int experience = 0;

        try {
            doctor_name = DATA_.get(position).getDoctorName();
            System.out.println("******************************************************************************");

            String careerStart = DATA_.get(position).getCareerStart();
            specialization = DATA_.get(position).getQualificatiion();

            // Counts calendar years only: a start year of Y shows the current year minus Y,
            // whatever the month.
            experience = calculateYearDifference(careerStart);

            System.out.println("Experience : "+experience);
            System.out.println("******************************************************************************");
        } catch (Exception e){
            e.printStackTrace();
        }

        holder.txtview_doctorName.setText(doctor_name);
        holder.txtview_specialization.setText(specialization);
        holder.txtview_experience.setText(experience +"years experience");


        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username is looked up when the row is tapped, from whatever list DATA_ holds
                // at that moment.
                String DoctorUname = DATA_.get(position).getUsername();
                getDoctorAbilityByClinicApi(view, DoctorUname, String.valueOf(CLINIC_ID));
            }
        });

    }



    @Override
    public int getItemCount() {

        return (DATA_!=null)?DATA_.size():0;
    }

    /**
     * Reads the text before the first '-' as a year. A string with no dash is parsed whole. A null
     * or non-numeric value throws, and onBindViewHolder catches it.
     */
    private int calculateYearDifference(String careerStart) {
        String[] carrerIn = careerStart.split("-");
        int prevYear = Integer.parseInt(carrerIn[0]);
        System.out.println("PrevYear : "+careerStart);

        // Gets the current year from a Calendar in the device's default time zone and locale.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int currentYear = cal.get(Calendar.YEAR);
        System.out.println("CurrentYear : "+currentYear);

        int result = currentYear - prevYear;
        return result;
    }

    /**
     * Stores the given reference and rebinds every visible row.
     */
    public void updateList(List<DoctorDetailsAndroidBean> list){
        DATA_ = list;
        notifyDataSetChanged();
    }

    /**
     * Tap listeners read CLINIC_ID when clicked, so the next tap on any row uses the new id.
     */
    public void updateClinicId(int clinicId){
        CLINIC_ID = clinicId;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views, found once when the row is inflated, so binding does not search the
     * layout again.
     */
    class MyDoctorListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_layout;
        TextView txtview_doctorName;
        TextView txtview_specialization;
        TextView txtview_experience;
        CircleImageView img_profile;

        public MyDoctorListViewHolder(View view) {
            super(view);

            parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
            txtview_doctorName = (TextView) view.findViewById(R.id.txtview_line1);
            txtview_specialization = (TextView) view.findViewById(R.id.txtview_line2);
            txtview_experience = (TextView) view.findViewById(R.id.txtview_line3);
            img_profile = (CircleImageView) view.findViewById(R.id.img_profile);
        }
    }


    /**
     * Builds a new OkHttpClient with 120-second connect, read and write timeouts and a
     * Gson-converting Retrofit instance on each call. The request is enqueued asynchronously, and
     * Retrofit on Android delivers the callbacks on the main thread. v needs a context that can
     * host a dialog.
     */
    public void getDoctorAbilityByClinicApi(View v, String DoctorUname, String ClinicId ){

        // The dialog goes up before the request starts so that it covers the whole wait.
        showProgressDialog(v);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120,TimeUnit.SECONDS)
                .writeTimeout(120,TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<DoctorDetailsAndroidBean> call = apiInterface.getDoctorAbilityByClinic(DoctorUname,ClinicId);

        System.out.println("=======================Clinic DoctorAvailibility IRL=========================================");
        // call.request() builds the request without sending it, so the URL can be logged before
        // enqueue.
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<DoctorDetailsAndroidBean>() {
            @Override
            public void onResponse(Call<DoctorDetailsAndroidBean> call, Response<DoctorDetailsAndroidBean> response) {
                // An HTTP error status shows a "Network Error" toast. A transport failure goes to
                // onFailure, which only closes the dialog.
                if (response.isSuccessful()) {
                    hideProgressDialog();
                    DoctorDetailsAndroidBean dto = response.body();
                    if (dto != null) {
                        try {
                            dto.getUsername();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } else {
                    hideProgressDialog();
                    Toast.makeText(mContext,"Network Error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DoctorDetailsAndroidBean> call, Throwable t) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Uses the tapped view's context, not mContext, so the dialog is attached to that view's
     * window.
     */
    public void showProgressDialog(View mView) {
        progressDialog = new ProgressDialog(mView.getContext());
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("Fetching data...Please Wait");
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progressDialog.show();
    }

    public void hideProgressDialog() {
        progressDialog.dismiss();
    }
}
