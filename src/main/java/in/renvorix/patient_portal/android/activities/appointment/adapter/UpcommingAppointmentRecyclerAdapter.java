/*
 * Binds a list of patient appointments to expandable cards in a RecyclerView and carries out the
 * actions those cards offer. onBindViewHolder pulls date, time, clinic and doctor fields out of
 * each PatientAppointmentBean, falling back to "NaN" for any it cannot read. It expands only the
 * row whose index equals the static currentPosition. MyViewHolder hands taps on cancel, report and
 * video-call to the ListItemClickListner, while openDialog, callCancelAppointment and
 * downloadAppointment are public entry points for the cancel and download actions. The list is
 * kept by reference, so updateList, removeList, restoreItem and a successful cancel change it and
 * then notify the RecyclerView.
 */
package in.renvorix.patient_portal.android.activities.appointment.adapter;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.ListItemClickListner;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.AppointmentServiceAndroidBean;
import in.renvorix.patient_portal.android.pojos.LocationAndroidBean;
import in.renvorix.patient_portal.android.pojos.PatientAppointmentBean;
import in.renvorix.patient_portal.android.pojos.ResponseEntity;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpcommingAppointmentRecyclerAdapter extends RecyclerView.Adapter<UpcommingAppointmentRecyclerAdapter.MyViewHolder> {

    /**
     * Stored as passed in rather than copied, so removals and insertions here also change the
     * caller's list.
     */
    List<PatientAppointmentBean> DATA_;
    Context mContext;
    ListItemClickListner mItemClickListner;
    /**
     * Overwritten on every bind with the id of the row bound most recently, so it follows no
     * particular row.
     */
    String appointmentId = "NaN";
    /**
     * Index of the single expanded row. It is static, so all adapter instances share it and it
     * outlives any one adapter; it starts at 0, so the first row opens expanded.
     */
    private static int currentPosition = 0;
    DownloadManager downloadManager;


    public UpcommingAppointmentRecyclerAdapter(Context mContext, List<PatientAppointmentBean> appointmentList, ListItemClickListner mItemClickListner) {
        this.mContext = mContext;
        this.DATA_ = appointmentList;
        this.mItemClickListner = mItemClickListner;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent only
        // supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout._card_material, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // "NaN" is what the card shows for any field that cannot be derived; startTime and endTime
        // need no default because they are read only after both are assigned in the same try
        // block.
        String doctorName = "NaN", doctorSpeciality = "NaN", date = "NaN", month = "NaN",
                appointmentTime = "NaN", startTime, endTime, clinicAddress = "NaN", clinicName = "NaN";
        AppointmentServiceAndroidBean appointmentService = DATA_.get(position).getAppointmentService();
        if (DATA_ != null) {
            // A failure stops at the failing step: if getDayOfMonth throws, month and
            // appointmentId are left unchanged too.
            try {
                date = CalculateDate.getDayOfMonth(DATA_.get(position).getStartDateTime());
                month = CalculateDate.getMonth(DATA_.get(position).getStartDateTime());
                appointmentId = DATA_.get(position).getPatientAppointmentId().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (appointmentService != null) {

            LocationAndroidBean mLocationAndroidBean = null;
            // The range is start and end joined by a hyphen; if either conversion throws, the
            // whole range stays "NaN".
            try {
                startTime = CalculateDate.getTime(appointmentService.getStartTime());
                endTime = CalculateDate.getTime(appointmentService.getEndTime());
                appointmentTime = startTime + "-" + endTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //---------------------------Location/Clinic-------------------------------------
            try {
                if (appointmentService.getLocation() != null) {
                    mLocationAndroidBean = appointmentService.getLocation();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If getClinicAddress throws, clinicName also stays "NaN", because it is assigned
            // after the address.
            if (mLocationAndroidBean != null) {
                try {
                    clinicAddress = Utility.getClinicAddress(mLocationAndroidBean.getClinic());
                    clinicName = mLocationAndroidBean.getName();
                    System.out.println("===========CLINIC======================================" + clinicName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The name needs both provider and doctor details; speciality is checked separately,
            // so a doctor with no speciality map still shows a name.
            if (appointmentService.getProvider() != null && appointmentService.getProvider().getDoctorDetails() != null) {

                doctorName = appointmentService.getProvider().getDoctorDetails().getDoctorName();

                appointmentService.getProvider().getDoctorDetails().getDoctorExperienceList();
                if (appointmentService.getProvider().getSpecialityMap() != null) {
                    doctorSpeciality = appointmentService.getProvider().getSpecialityMap().getSpecialityName();
                }
            }


        }

        // Reset first because holders are recycled and may still show the expanded panel from
        // another row.
        holder.hiddenLayout.setVisibility(View.GONE);
        holder.txtDoctorName.setText(doctorName);
        holder.txtDoctorSpeciality.setText(doctorSpeciality);
        holder.txtBooked.setText("Booked");
        holder.txtClinicName.setText(clinicName);
        holder.month_day.setText(date);
        holder.month.setText(month);
        holder.location.setText(clinicAddress);
        holder.appointment_time.setText(appointmentTime);

        // Example: with currentPosition 2, only row 2 shows the panel and slides it down, and the
        // animation replays each time that row is rebound.
        if (currentPosition == position) {
            Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down_anim);
            holder.hiddenLayout.setVisibility(View.VISIBLE);
            holder.hiddenLayout.startAnimation(slideDown);
        }

        // Replaces the listener MyViewHolder's constructor set on this view. A tap records this
        // row's bound position and rebinds every row, so the previously expanded card collapses.
        holder.expandable_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        if (DATA_ != null)
            return DATA_.size();
        return 0;
    }

    /**
     * Caches one card's views and acts as the click listener for the four views it registers.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtDoctorName, txtDoctorSpeciality, txtBooked,
                txtClinicName, month_day, month, location, appointment_time, cancel_appointment;

        ImageView img_report, img_notification, video_call;
        LinearLayout expandable_layout, hiddenLayout;

        public MyViewHolder(View view) {
            super(view);
            video_call = (ImageView) view.findViewById(R.id.video_call);
            txtDoctorName = (TextView) view.findViewById(R.id.txtview_title);
            txtDoctorSpeciality = (TextView) view.findViewById(R.id.subtitle);
            txtBooked = (TextView) view.findViewById(R.id.inner_card_title);
            txtClinicName = (TextView) view.findViewById(R.id.inner_card_subtitle);
            month_day = (TextView) view.findViewById(R.id.month_day);
            month = (TextView) view.findViewById(R.id.month);
            location = (TextView) view.findViewById(R.id.location);
            appointment_time = (TextView) view.findViewById(R.id.appointment_time);
            cancel_appointment = (TextView) view.findViewById(R.id.cancel_appointment);
            img_report = (ImageView) view.findViewById(R.id.img_report);
            img_notification = (ImageView) view.findViewById(R.id.img_notification);
            expandable_layout = (LinearLayout) view.findViewById(R.id.expandable_layout);
            hiddenLayout = (LinearLayout) view.findViewById(R.id.hidden_layout);

            expandable_layout.setOnClickListener(this);
            cancel_appointment.setOnClickListener(this);
            video_call.setOnClickListener(this);
            img_report.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Matching uses this holder's own view ids; expandable_layout matches no branch, and
            // onBindViewHolder replaces its listener anyway.
            int id = v.getId();
            if (id == cancel_appointment.getId()) {
                // Uses getAdapterPosition at tap time rather than the bound position, so inserts
                // and removals since binding are reflected.
                mItemClickListner.onCancelAppointmentClick(v, getAdapterPosition(), DATA_);
            } else if (id == img_report.getId()) {
                mItemClickListner.onDownloadAppointmentClick(v, getAdapterPosition(), DATA_.get(getAdapterPosition()));
            } else if (id == video_call.getId()) {
                mItemClickListner.onVideoCall(v, getAdapterPosition());
            }
        }

    }


    /**
     * Picking a reason sends the cancellation at once and closes the dialog; there is no separate
     * confirm step.
     */
    public void openDialog(final int position, final String userID, final String appointmentId) {

        final CharSequence[] items = {"Out of Town", "Unwell - Unable to travel"};

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mContext);
        alertDialogBuilder.setTitle("Cancel Appointment");
        alertDialogBuilder.setIcon(R.drawable.logo_compressed);
        alertDialogBuilder.setSingleChoiceItems(items, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The reason code is the one-based index of the choice: "Out of Town"
                        // (index 0) sends "1", "Unwell - Unable to travel" sends "2".
                        String cancellationReasonValue = String.valueOf(id + 1);
                        callCancelAppointment(position, userID, appointmentId, cancellationReasonValue);
                        dialog.dismiss();
                    }
                });
        // The empty handler leaves only AlertDialog's default dismiss-on-button behaviour, so
        // nothing is sent.
        alertDialogBuilder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void callCancelAppointment() {

    }


    /**
     * Builds a new Gson-backed Retrofit client per call. enqueue runs the request asynchronously,
     * and Retrofit on Android delivers the callbacks on the main thread, so the Toast and notify
     * calls are allowed there.
     */
    public void callCancelAppointment(final int position, String userId, String appointmentId, String cancellationReasonValue) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<ResponseEntity> call = retrofit.create(ApiInterface.class).cancelAppointment(userId, appointmentId, cancellationReasonValue);

        System.out.println("=======================Cancel Appointment URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                if (response.isSuccessful()) {
                    ResponseEntity resp = response.body();
                    Toast.makeText(mContext, "You have cancel the appointment " + resp.getMessage(), Toast.LENGTH_SHORT).show();

                    // Removes the entry at the position given when the request was sent, and
                    // notifyItemRemoved animates just that row.
                    DATA_.remove(position);
                    notifyItemRemoved(position);
                } else {
                    // A non-2xx response leaves the list and the cards unchanged.
                    Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                // Transport failures, such as no connection, also leave the list unchanged.
                Toast.makeText(mContext, "Fail", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void downloadAppointment(String appointmentNumber) {
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Example: appointment number "A12" gives BASE_URL followed by
        // "downloadAppointmentPDF?appointmentNumber=A12".
        String downloadUrl = ApiInterface.BASE_URL + "downloadAppointmentPDF?appointmentNumber=" + appointmentNumber;

        System.out.println("==========================================URL==============================================================================================");
        System.out.println("URL: " + downloadUrl);
        System.out.println("===========================================================================================================================================");

        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Appointment Download");
        request.setDescription("Android Data download using DownloadManager.");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves to the app-specific external Downloads directory under one fixed file name,
        // whatever the appointment number.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "renvorix_apppointment.pdf");
        Long reference = downloadManager.enqueue(request);
        // This toast appears as soon as the request is queued, not when the file arrives; the
        // system notification set above reports completion.
        Toast.makeText(mContext, "Downloaded", Toast.LENGTH_LONG).show();
    }

    /**
     * Swaps the list reference and rebinds every row; currentPosition is not reset, so the same
     * index stays expanded in the new list.
     */
    public void updateList(List<PatientAppointmentBean> list) {
        this.DATA_ = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows with no removal animation; position must be within 0..size-1 or List.remove
     * throws IndexOutOfBoundsException.
     */
    public void removeList(int position) {
        this.DATA_.remove(position);
        notifyDataSetChanged();

    }

    /**
     * Inverse of removeList for a swipe undo or similar: position may range over 0..size
     * inclusive, and only the inserted row is animated.
     */
    public void restoreItem(PatientAppointmentBean item, int position) {
        this.DATA_.add(position, item);
        notifyItemInserted(position);
    }
}
