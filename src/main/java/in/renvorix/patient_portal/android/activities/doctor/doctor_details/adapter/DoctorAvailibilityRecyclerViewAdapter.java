/*
 * Shows a doctor's available slots as RecyclerView cards, each with day, date, time range, clinic
 * name and address, a "book for" spinner and a booking button. The constructor starts an
 * asynchronous Retrofit request for the current user's linked people. When the request returns,
 * the spinner options are rebuilt and every card is re-bound so its spinner picks up the new
 * options. The options live in a static field, so all instances share them and each new request
 * replaces them. Button clicks go to the supplied listener.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.DoctorAvailibility;
import in.renvorix.patient_portal.android.pojos.ICareForYou;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DoctorAvailibilityRecyclerViewAdapter extends RecyclerView.Adapter<DoctorDetailsViewHolder> {

    Context mContext;
    List<DoctorAvailibility> DATA_;
    ItemClickListener itemClickListener;

    /**
     * Static and replaced, not mutated, on each fetch, so it holds whatever the most recent
     * request from any instance produced.
     */
    public static List<String> FRIEND_LIST;
    ArrayAdapter<String> spinner_adapter;

    public DoctorAvailibilityRecyclerViewAdapter(Context mContext, List<DoctorAvailibility> DATA_, ItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.DATA_ = DATA_;
        FRIEND_LIST = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        // The request runs asynchronously, so the first bind usually sees an empty option list
        // until the callback arrives.
        getFriendList(DataProcessor.getStr("userId"));
    }

    @Override
    public DoctorDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout._card_material_details, parent, false);
        return new DoctorDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DoctorDetailsViewHolder holder, int position) {
        // A field keeps "NaN" if the exception fires before it is set. Fields set earlier keep
        // their values: if getDateOnly throws, timing and clinic show, but date and day stay
        // "NaN".
        String day = "NaN";
        String timing = "NaN";
        String clinicName = "NaN";
        String address = "NaN";
        String date = "NaN";
        try {
            // Without a service entry, timing, clinic and address stay "NaN", but date and day are
            // still filled.
            if (DATA_.get(position).getAppointmentServiceId() != null) {
                String stime = DATA_.get(position).getAppointmentServiceId().getStartTime();
                String etime = DATA_.get(position).getAppointmentServiceId().getEndTime();
                String stimetxt = CalculateDate.getTime(stime);
                String etimetxt = CalculateDate.getTime(etime);
                timing = stimetxt + " - " + etimetxt;
                clinicName = Utility.getClinicName(DATA_.get(position).getAppointmentServiceId().getLocation());
                address = Utility.getClinicAddress(DATA_.get(position).getAppointmentServiceId().getLocation());
            }
            date = CalculateDate.getDateOnly(DATA_.get(position).getDate());
            day = DATA_.get(position).getDaysOfWeak();
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.txt_appointmentTiming.setText(timing);
        holder.txt_date.setText(date);
        holder.txt_appointmentDay.setText(day);
        holder.txt_clinicName.setText(clinicName);
        holder.txt_clinicLocation.setText(address);

        // Each bind wraps the current list reference in a new adapter. A later fetch swaps in a
        // new list, so spinners only see it after being re-bound.
        spinner_adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, FRIEND_LIST);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner_book_for.setAdapter(spinner_adapter);
        holder.btn_bookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole data list and the position captured at bind time, so the
                // listener does its own lookup.
                itemClickListener.onItemClicked(holder, DATA_, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no binding happens.
        if (DATA_ != null)
            return DATA_.size();
        else
            return 0;
    }

    /**
     * Stores the given reference without copying and redraws every card.
     */
    public void updateList(List<DoctorAvailibility> queFeedbacks) {
        this.DATA_ = queFeedbacks;
        notifyDataSetChanged();
    }


    /**
     * Clears the options right away, so cards bound before the response show an empty spinner.
     */
    public void getFriendList(String text) {
        FRIEND_LIST = new ArrayList<>();

        // A new Retrofit client is built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<List<ICareForYou>> call = apiInterface.getIcareForYouData(text);

        System.out.println("=======================FriendList=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        call.enqueue(new Callback<List<ICareForYou>>() {
            @Override
            public void onResponse(Call<List<ICareForYou>> call, Response<List<ICareForYou>> response) {

                System.out.println("==========================api call Array====================================================");
                // The body is null on non-success responses. In that case only the two fixed
                // options below are added.
                List<ICareForYou> list = response.body();


                try {

                    List<String> bookForOptions = new ArrayList<>();
                    DataProcessor.getStr("userName");
                    String userId = DataProcessor.getStr("userId");
                    // Index 0 is a prompt and index 1 the user themself. After that comes one
                    // "First Last(owner)" entry per returned person, so two people give four
                    // options.
                    bookForOptions.add("Book For");

                    bookForOptions.add("Own" + "(" + userId + ")");

                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            String friendName = list.get(i).getFirstName() + " " + list.get(i).getLatName();
                            bookForOptions.add(friendName + "(" + list.get(i).getOwner() + ")");
                            System.out.println("");
                        }
                    }
                    FRIEND_LIST = bookForOptions;
                    // Re-binds all cards so each spinner gets an adapter over the new list.
                    notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On failure the options stay empty, since the list was cleared before the request.
            @Override
            public void onFailure(Call<List<ICareForYou>> call, Throwable t) {
            }
        });
    }


}
