/*
 * A RecyclerView adapter for a list of pending requests: each row shows a person's name, CUID and
 * DOB, and tapping a row opens a two-option dialog. "Approve" goes to getAccessApi with an access
 * flag of "1", and "Cancel Request" goes through a Yes/No confirmation to CancelRequestApi. Both
 * calls run asynchronously through Retrofit's enqueue. When a reply is accepted, the row whose
 * gradianId matches is removed from the shared DATA_ list and the removal is animated. The
 * tap-to-dialog-to-API chain is the only way items leave the list, apart from a caller using
 * updateList or removeItem.
 */
package in.renvorix.patient_portal.android.activities.friends.ApproveRequest.Adapter;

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
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApproveRequestRecyclerAdapter extends RecyclerView.Adapter<ApproveRequestRecyclerAdapter.ViewHolder> {
    Context mContext;
    /**
     * The constructor stores the caller's list reference as given, so removeItem also removes the
     * entry from the caller's list.
     */
    List<MyRequestModel> DATA_;
    ItemClickListener itemClickListener;
    /**
     * Holds the adapter position of the most recently tapped row, or -1 until the first tap.
     */
    int CLICKED_POSITION = -1;
    /**
     * Holds the index picked in the choice dialog: 0 for Approve, 1 for Cancel Request, -1 before
     * any pick.
     */
    int CHOICE = -1;

    public ApproveRequestRecyclerAdapter(Context mContext, List<MyRequestModel> DATA, ItemClickListener listener){
        this.mContext = mContext;
        this.DATA_ = DATA;
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ApproveRequestRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_style1, parent, false);
        return new ApproveRequestRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApproveRequestRecyclerAdapter.ViewHolder holder, int position) {
        String id = DATA_.get(position).getRenvorix_id();
        String type = DATA_.get(position).getAccess_Type();
        String access_Granted = DATA_.get(position).getAccess_Granted();
        String firstName = DATA_.get(position).getFirst_Name();
        String lastName = DATA_.get(position).getLast_Name();
        String gradianId = DATA_.get(position).getGradianId();
        // The raw date from the model goes through CalculateDate's conversion before display.
        String dob = CalculateDate.convertDateToDD_MM_YY_FormatFromYY_MM_DD_Format( DATA_.get(position).getDob());

        holder.txt_title.setText(firstName+" "+lastName);
        holder.txt_subtitle1.setText("CUID: "+id);
        holder.txt_subtitle2.setText("DOB: "+dob);
        // Holders are recycled, so the third subtitle is cleared explicitly so that it never shows
        // text left over from another row.
        holder.txt_subtitle3.setText("");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows until a list is supplied.
        if(DATA_!=null){
            return DATA_.size();
        }
        else
            return 0;

    }
    /**
     * Swaps in a new list reference and redraws every row. It is coarser than removeItem, which
     * animates a single row.
     */
    public void updateList(List<MyRequestModel> list){
        this.DATA_ = list;
        notifyDataSetChanged();
    }
    /**
     * The position must be a valid index in DATA_, or List.remove throws. The callbacks below pass
     * an index found by searching the list, so it is always in range.
     */
    public void removeItem(int position){
        DATA_.remove(position);
        notifyItemRemoved(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txt_title,txt_subtitle1,txt_subtitle2,txt_subtitle3;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole card acts as the tap target, with no separate button.
            itemView.setOnClickListener(this);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_subtitle1 = itemView.findViewById(R.id.txt_subtitle1);
            txt_subtitle2 = itemView.findViewById(R.id.txt_subtitle2);
            txt_subtitle3 = itemView.findViewById(R.id.txt_subtitle3);

        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than at bind time, so it reflects rows
            // removed since this holder was bound.
            CLICKED_POSITION = getAdapterPosition();
            // The request is identified by gradianId rather than the displayed CUID. The same id
            // is later used to find and remove the row once the server replies.
            String id = DATA_.get(getAdapterPosition()).getGradianId();

            showChoiceDialog(id);
        }
    }

    public void showChoiceDialog(String clicked_item_id){
        final String[] options = {"Approve","Cancel Request"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select the option ");
        builder.setIcon(R.drawable.logo_compressed);
        // A checked index of -1 means no option is preselected. Picking an option acts at once and
        // closes the dialog, so no confirm button is needed.
        builder.setSingleChoiceItems(options, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CHOICE = which;
                handleDialogItemClick(CHOICE,clicked_item_id);
                dialog.dismiss();
            }
        });

        // The listener is empty because AlertDialog dismisses itself whenever one of its buttons
        // is pressed.
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog choiceDialog = builder.create();
        choiceDialog.show();
    }
    public void handleDialogItemClick(int choice,String clicked_item_id){
        // The choice numbers follow the order of the options array: 0 is "Approve" and 1 is
        // "Cancel Request". Reordering the array would swap what each branch does.
        if(choice==0){
            String userId = DataProcessor.getStr("userId");
            getAccessApi(userId,clicked_item_id,"1");
        }
        if (choice==1) {
            showConfirmationDialog(clicked_item_id);
        }
    }
    public void showConfirmationDialog(String clicked_item_id){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Cancel this request !");
        builder.setMessage("You are about to cancel the request sended to the user. Do you really want to proceed ?");
        // With cancelling disabled, the back key and outside taps do not close the dialog, so the
        // user must press Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String userId = DataProcessor.getStr("userId");
                // The request id goes first and the user id second, which is the reverse of the
                // argument order in getAccessApi.
                CancelRequestApi(clicked_item_id,userId);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void CancelRequestApi(String cancelUserId, String userId){
        // A new Retrofit client is built on every call, using the shared base URL and Gson to
        // parse the JSON reply.
        Retrofit retrofitClient = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface =  retrofitClient.create(ApiInterface.class);
        Call<MyRequestAccessResponseModel> call = apiInterface.getCancelRequestData(cancelUserId, userId);

        System.out.println("=======================Cancel Request=========================================");
        // The URL is printed to stdout before the call is queued.
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<MyRequestAccessResponseModel>() {
            @Override
            public void onResponse(Call<MyRequestAccessResponseModel> call, Response<MyRequestAccessResponseModel> response) {
                if(response.isSuccessful()){
                    // The server signals a successful cancel with the message "1". Any other
                    // message keeps the row and shows "Request Not Send".
                    if(response.body().getMessage().equals("1")){
                        Toast.makeText(mContext,"Request canceled",Toast.LENGTH_SHORT).show();
                        // The row is looked up by id rather than by the tapped position, because
                        // the list may have changed while the call was in flight. Only the first
                        // matching entry is removed.
                        for(int i=0;i<DATA_.size();i++){
                            if(cancelUserId.equals(DATA_.get(i).getGradianId())){
                                removeItem(i);
                                break;
                            }
                        }
                    }
                    else{
                        Toast.makeText(mContext,"Request Not Send",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // An HTTP error status leaves the list unchanged.
                    Toast.makeText(mContext,"Network error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyRequestAccessResponseModel> call, Throwable t) {
                Toast.makeText(mContext,"Fail",Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void getAccessApi(String userId,String gradianId,String access_Granted){
        Retrofit retrofitClient = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface =  retrofitClient.create(ApiInterface.class);
        // access_Granted is passed through unchanged. The only caller here sends "1".
        Call<MyRequestAccessResponseModel> call = apiInterface.getAccessData(userId, gradianId,access_Granted);

        System.out.println("=======================Get Access=========================================");
        System.out.println(call.request().url());
        System.out.println("==================================================================");
        call.enqueue(new Callback<MyRequestAccessResponseModel>() {
            @Override
            public void onResponse(Call<MyRequestAccessResponseModel> call, Response<MyRequestAccessResponseModel> response) {
                if(response.isSuccessful()){
                    MyRequestAccessResponseModel model = response.body();
                    // Unlike the cancel path, any successful HTTP reply removes the row whatever
                    // the message says. The server's message is then shown as the toast.
                    for(int i=0;i<DATA_.size();i++){
                        if(gradianId.equals(DATA_.get(i).getGradianId())){
                            removeItem(i);
                            break;
                        }
                    }
                    Toast.makeText(mContext,model.getMessage(),Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(mContext,"Network Error",Toast.LENGTH_SHORT).show();
                }
            }

            // On a transport failure nothing is shown and the row stays in the list.
            @Override
            public void onFailure(Call<MyRequestAccessResponseModel> call, Throwable t) {

            }
        });

    }
}
