/*
 * Shows the user's sent requests as cards of name, id, birth date and location, and lets a tap on
 * a card cancel that request. A tap reads the row's gradianId and asks for confirmation in a
 * dialog; on Yes it sends a cancel call with the stored user id, and a successful reply removes
 * the matching row from DATA_. DATA_ is the caller's list held by reference, so rows removed here
 * also vanish from the caller's list, and getItemCount treats null as empty.
 */
package in.renvorix.patient_portal.android.activities.friends.SendRequest.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.MyRequestAccessResponseModel;
import in.renvorix.patient_portal.android.pojos.MyRequestModel;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SendRequestRecyclerAdapter extends RecyclerView.Adapter<SendRequestRecyclerAdapter.ViewHolder> {

    /**
     * Set to the tapped row's adapter position in ViewHolder.onClick.
     */
    int CLICKED_POSITION = -1 ;    //POSITION OF CLICKED ITEM IN RECYCLERVIEW

    Context mContext;
    List<MyRequestModel> DATA_;                //RESPONSE DATA FROM API
    ItemClickListener itemClickListener;


    //CONSTRUCTOR
    public SendRequestRecyclerAdapter(Context context, List<MyRequestModel> DATA_, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.DATA_ = DATA_;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public SendRequestRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_style1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String patientId=DATA_.get(position).getRenvorix_id();
        String accessType=DATA_.get(position).getAccess_Type();
        String accessGranted=DATA_.get(position).getAccess_Granted();
        String first_name=DATA_.get(position).getFirst_Name();
        String last_name=DATA_.get(position).getLast_Name();
        String gradianId=DATA_.get(position).getGradianId();
        String dob=DATA_.get(position).getDob();

        String address=DATA_.get(position).getPresent_address_city();
        String country=DATA_.get(position).getCountryname();

        String locationinfo = address +", "+country;
        // The location line is blank when the city is null; otherwise city and country are joined,
        // e.g. "Leeds" and "UK" give "Leeds, UK".
        if (address==null || locationinfo==null ) locationinfo="";

        // The name is first and last joined by one space, and the id and birth date get fixed
        // label prefixes.
        holder.txt_title.setText(first_name+" "+last_name);
        holder.txt_subtitle1.setText("CUID: "+patientId);
        holder.txt_subtitle2.setText("DOB: "+dob);
        holder.txt_subtitle3.setText(locationinfo);

    }

    @Override
    public int getItemCount() {

        if (DATA_ != null) {
            return DATA_.size();
        } else {
            return 0;
        }
    }

    //UPDATE DATA IN RECYCLERVIEW
    public void updateList(List<MyRequestModel> data) {
        this.DATA_ = data;
        notifyDataSetChanged();
    }

    //REMOVE ITEM FROM RECYCLERVIEW
    public void removeItem(int position)
    {
        DATA_.remove(position);
        notifyItemRemoved(position);
    }

    //INNER CLASS
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txt_title;
        TextView txt_subtitle1;
        TextView txt_subtitle2;
        TextView txt_subtitle3;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // The holder is its own click listener, registered once when the view is created
            // rather than on each bind.
            itemView.setOnClickListener(this);
            txt_title=itemView.findViewById(R.id.txt_title);
            txt_subtitle1=itemView.findViewById(R.id.txt_subtitle1);
            txt_subtitle2=itemView.findViewById(R.id.txt_subtitle2);
            txt_subtitle3=itemView.findViewById(R.id.txt_subtitle3);
        }

        @Override
        public void onClick(View view)
        {
            // getAdapterPosition gives the row's position at click time, so the lookup follows
            // rows that have shifted after earlier removals.
            CLICKED_POSITION = getAdapterPosition();
            String gradianId = DATA_.get(getAdapterPosition()).getGradianId();
            showConfirmationDialog(gradianId);
        }
    }

    //SHOW CONFIRMATION DIALOG
    public void showConfirmationDialog(String clicked_item_id)
    {
        // mContext has to be able to host a dialog; the fragment passes its activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Cancel this request !");
        builder.setMessage("You are about to cancel the request sended to the user. Do you really want to proceed ?");
        // Back presses and outside taps do not close it, so the user must choose Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // The user id is read through DataProcessor under the key "userId" when Yes is
                // pressed, not when the dialog opens.
                String patientID= DataProcessor.getStr("userId");
                CancelRequestApi(clicked_item_id,patientID);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }

    //CANCEL A REQUEST
    public void CancelRequestApi(String gradianId, String patientID) {

        // A fresh Retrofit client with a Gson converter is built for each cancel call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<MyRequestAccessResponseModel> call = apiInterface.getCancelRequestData(gradianId,patientID);
        System.out.println("=======================Cancel Request=========================================");
        // Prints the full request URL to standard output before the call is queued.
        System.out.println(call.request().url());
        System.out.println("==================================================================");

        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the toasts and list changes below run there.
        call.enqueue(new Callback<MyRequestAccessResponseModel>() {
            @Override
            public void onResponse(Call<MyRequestAccessResponseModel> call, Response<MyRequestAccessResponseModel> response) {

                if (response.isSuccessful())
                {
                    // Only a message exactly equal to the string "1" counts as a cancel; any other
                    // message leaves the list as it is.
                    if (response.body().getMessage().equals("1"))
                    {
                        Toast.makeText(mContext, "Request canceled", Toast.LENGTH_SHORT).show();
                        // The row is found again by gradianId rather than by the tapped position,
                        // since the list may have changed while the call was in flight; only the
                        // first match is removed, and none if the row is already gone.
                        for (int i = 0; i < DATA_.size(); i++)
                        {
                            if (gradianId.equals(DATA_.get(i).getGradianId()))
                            {
                                removeItem(i);
                                break;
                            }
                        }
                    }
                    else {
                        Toast.makeText(mContext, "Request Not Send", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Any non-2xx HTTP status lands here and leaves the list unchanged.
                    Toast.makeText(mContext, "Network error", Toast.LENGTH_SHORT).show();
                }
            }

            // Transport failures show no message and leave the list unchanged.
            @Override
            public void onFailure(Call<MyRequestAccessResponseModel> call, Throwable t) {

            }
        });
    }

}
