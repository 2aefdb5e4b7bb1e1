/*
 * Shows a list of doctors as cards and lets the user book an appointment with one of them. A tap
 * on a card reads that doctor's id and name plus the stored user id. It then opens a dialog that
 * collects the patient's name, contact and urgency, and after validation sends a booking request
 * through Retrofit. Binding, item count and the click handler all read the
 * DataProcessor-independent list in DATA_, which updateList can replace. On a successful reply the
 * server's message is shown and MyServiceActivity is started; otherwise a toast reports a network
 * error.
 */
package in.renvorix.patient_portal.android.activities.services.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.services.MyServiceActivity;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.pojos.BookAppointmentBody;
import in.renvorix.patient_portal.android.pojos.DoctorModel;
import in.renvorix.patient_portal.android.pojos.ServerResponse;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DoctorListRecyclerAdapterNew extends RecyclerView.Adapter<DoctorListRecyclerAdapterNew.MyViewHolder> {
    private String BOOK_FOR = "NaN", LOGIN_PERSON = "NaN", SERVICE_ID = "NaN", SERVICE_TYPE_ID = "NaN", CHANNEL_PARTNER_ID = "NaN";
    Context mContext;
    /**
     * May be null; getItemCount then reports zero rows and onBindViewHolder falls back to
     * placeholder text.
     */
    List<DoctorModel> DATA_;

    /**
     * Swaps in the new list reference and asks RecyclerView to rebind every row, since no per-item
     * change information is computed.
     */
    public void updateList(List<DoctorModel> DATA) {
        this.DATA_ = DATA;
        notifyDataSetChanged();
    }

    /**
     * The context is kept for building the booking dialog, the toasts and the activity start later
     * on.
     */
    public DoctorListRecyclerAdapterNew(Context ctx, List<DoctorModel> doctors) {
        this.mContext = ctx;
        this.DATA_ = doctors;
        this.BOOK_FOR = "NaN";
        this.LOGIN_PERSON = "NaN";
        this.SERVICE_ID = "NaN";
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._card_list_item, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public int getItemCount() {

        if (DATA_ != null) {
            return DATA_.size();
        } else {
            return 0;
        }

    }

    /**
     * Each card line starts as "NaN" so a null list or a failing getter still leaves visible text.
     * The getters run in the order name, degree, position, so if getDergee throws, the name is
     * already set while the two later lines keep "NaN".
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String specialy = "NaN";
        String name = "NaN";
        String designation = "NaN";

        System.out.println("******************************************************************************");


        if (DATA_ != null) {
            try {
                DATA_.get(position).getId();
                name = DATA_.get(position).getDoctorName();
                specialy = DATA_.get(position).getDergee();
                designation = DATA_.get(position).getPostion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("******************************************************************************");

        // Degree goes into the second line and position into the third, matching the view ids
        // line2 and line3.
        holder.txtview_doctorName.setText(name);
        holder.txtview_specialization.setText(specialy);
        holder.txtview_experience.setText(designation);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView img_profile;
        TextView txtview_doctorName, txtview_specialization, txtview_experience;

        public MyViewHolder(@NonNull View itemView) {

            super(itemView);

            itemView.setOnClickListener(this);

            txtview_doctorName = itemView.findViewById(R.id.txtview_line1);
            txtview_specialization = itemView.findViewById(R.id.txtview_line2);
            txtview_experience = itemView.findViewById(R.id.txtview_line3);
            img_profile = itemView.findViewById(R.id.img_profile);


        }

        /**
         * Looks up the doctor at the holder's current adapter position rather than a value
         * captured at bind time, so it follows list changes made through updateList. The user id
         * is the value stored under "userId" by DataProcessor.
         */
        @Override
        public void onClick(View view) {
            int id = DATA_.get(getAdapterPosition()).getId();
            String name = DATA_.get(getAdapterPosition()).getDoctorName();
            String cuId = DataProcessor.getStr("userId");
            openDialog(String.valueOf(id), cuId, name);
        }
    }

    public void openDialog(String id, String cuid, String name) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.layout_appointment_dialog);

        // Set dialog title
        dialog.setTitle("Book an Appointment");
        TextView txt_doctor_name = dialog.findViewById(R.id.txt_doctor_name);
        final EditText txt_name = dialog.findViewById(R.id.edit_txt_name);
        final EditText txt_contact = dialog.findViewById(R.id.edit_txt_contact);
        final EditText txt_msg = dialog.findViewById(R.id.txt_msg);
        final Spinner spinner_urgency = dialog.findViewById(R.id.spinner_urgency);
        final TextView txt_error_msg = dialog.findViewById(R.id.txt_error_msg);

        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtonCancel = dialog.findViewById(R.id.dialogButtonCancel);
        // Index 0 is a placeholder that the OK handler rejects, so the user must pick one of the
        // five real urgency options.
        List<String> arrayList_check = new ArrayList<>();
        arrayList_check.add("Please Select");
        arrayList_check.add("Immediate");
        arrayList_check.add("Within 7 days");
        arrayList_check.add("Within 10 days");
        arrayList_check.add("Within 15 days");
        arrayList_check.add("Within 1 month");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_dropdown_item_1line, arrayList_check);
        spinner_urgency.setAdapter(adapter);

        // Shows the doctor's name from the tapped card; the local name inside the OK handler is
        // the patient's typed name and does not change this label.
        txt_doctor_name.setText(name);

        // validate the input, then book and close the dialog
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urgency = spinner_urgency.getSelectedItem().toString();
                String name = txt_name.getText().toString();
                String contact = txt_contact.getText().toString();
                String msg = txt_msg.getText().toString();

                // Checks run in order and only the first failure is shown, e.g. name "Ann" (3
                // characters) with a valid contact still yields the name error. Contact must be at
                // least 10 characters long; only length is checked, not content.
                if (name.equals("") || (name.equals("null")) || (name.length() < 4)) {
                    txt_error_msg.setText("* Please enter valid name");
                } else if (contact.equals("") || (contact.length() < 10)) {
                    txt_error_msg.setText("* Please enter valid Mobile Number");
                } else if (urgency.equals("") || (urgency == null) || (urgency.equals("Please Select"))) {
                    txt_error_msg.setText("* PleaseSelect Urgency Type");
                } else {
                    bookAppointment(urgency, name, contact, msg, id, cuid);
                    dialog.dismiss();
                }

            }
        });
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Packs the six strings into the request body in the order urgency, patient name, contact,
     * message, doctor id, user id.
     */
    public void bookAppointment(String urgency, String name, String contact, String msg, String id, String cuid) {
        BookAppointmentBody bodyObj = new BookAppointmentBody(urgency, name, contact, msg, id, cuid);
        bookedDoctorAppointmentApi(bodyObj);
    }

    /**
     * A Retrofit instance with a Gson converter is built for each booking. The call is enqueued so
     * the network work runs off the main thread, and its callbacks run on the Android main thread,
     * where the toasts and activity start are allowed.
     */
    public void bookedDoctorAppointmentApi(BookAppointmentBody bodyObj) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL_V1)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<ServerResponse> call = apiInterface.bookedDoctorAppointment(bodyObj);

        System.out.println("=======================Book DoctorAppointment URL=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<ServerResponse>() {

            @Override
            public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

                // Any HTTP reply reaches onResponse, and a non-2xx status takes the else branch;
                // network failures arrive in onFailure instead.
                if (response.isSuccessful()) {
                    ServerResponse serverResponse = response.body();
                    serverResponse.getResponseCode();
                    Toast.makeText(mContext, serverResponse.getResponseMessage(), Toast.LENGTH_SHORT).show();

                    Intent intentt = new Intent(mContext, MyServiceActivity.class);
                    mContext.startActivity(intentt);


                } else {
                    Toast.makeText(mContext, "Networrk Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable t) {
                Toast.makeText(mContext, "Networrk Error", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
