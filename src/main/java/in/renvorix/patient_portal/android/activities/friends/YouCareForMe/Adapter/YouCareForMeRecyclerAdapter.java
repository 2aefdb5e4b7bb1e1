/*
 * Shows the people returned by the "you care for me" request as cards and lets the user cancel one
 * after confirming. A tap on a card reads that row's id and opens a dialog. On Yes,
 * CancelRequestApi sends the id with the current user id through Retrofit. When the server answers
 * with message "1", the row with that id is removed. The adapter shares its list object with the
 * fragment that feeds it, so updateList and removeItem both act on that shared list.
 */
package in.renvorix.patient_portal.android.activities.friends.YouCareForMe.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.MyRequestAccessResponseModel;
import in.renvorix.patient_portal.android.pojos.YouCareForMe;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class YouCareForMeRecyclerAdapter extends RecyclerView.Adapter<YouCareForMeRecyclerAdapter.YouCareForMeViewHolder> {

    //variables
    Context mContext;
    /**
     * Held by reference and may be null until updateList supplies data. Once the fragment has
     * loaded data, this is the same object as the fragment's LIST_DATA, so removeItem also shrinks
     * the fragment's list.
     */
    List<YouCareForMe> DATA_;
    ItemClickListener itemClickListener;
    int CLICKED_POSITION = -1;

    public YouCareForMeRecyclerAdapter(Context context, List<YouCareForMe> list, ItemClickListener itemclickListener) {
        this.mContext = context;
        this.DATA_ = list;
        this.itemClickListener = itemclickListener;
    }
    @Override
    public YouCareForMeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YouCareForMeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.card_style1, null));
    }

    @Override
    public void onBindViewHolder(YouCareForMeViewHolder holder, int position) {

        // String concatenation turns a null field into the text "null", so a missing name, id,
        // birth date or relation shows that word instead of failing.
        String title = DATA_.get(position).getFirstName()+" "+ DATA_.get(position).getLastname();
        String subtitle1 = DATA_.get(position).getRenvorixId();
        String subtitle2 = DATA_.get(position).getDob();
        String subtitle3 = DATA_.get(position).getRelation();
        holder.txt_title.setText(title);
        holder.txt_subtitle1.setText("CUID: "+subtitle1);
        holder.txt_subtitle2.setText("DOB: "+subtitle2);
        holder.txt_subtitle3.setText("Relation: "+subtitle3);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data has
        // arrived, as the fragment does.
        return DATA_!= null ? DATA_.size() : 0;
    }

    class YouCareForMeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txt_title,txt_subtitle1,txt_subtitle2,txt_subtitle3;

        public YouCareForMeViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, so a tap anywhere on the card reaches onClick
            // with access to getAdapterPosition.
            itemView.setOnClickListener(this);
            txt_title = (TextView)itemView.findViewById(R.id.txt_title);
            txt_subtitle1 = (TextView)itemView.findViewById(R.id.txt_subtitle1);
            txt_subtitle2 = (TextView)itemView.findViewById(R.id.txt_subtitle2);
            txt_subtitle3 = (TextView)itemView.findViewById(R.id.txt_subtitle3);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not bind time, so it accounts for rows removed
            // after this view was bound.
            CLICKED_POSITION = this.getAdapterPosition();
            String clicked_item_id = DATA_.get(this.getAdapterPosition()).getId();

            showConfirmationDialog(clicked_item_id);
        }
    }

    public void showConfirmationDialog(final String clicked_item_id){
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Cancel this request !");
        builder.setMessage("You are about to cancel the request sended to the user. Do you really want to proceed ?");
        // Back presses and outside taps do not close the dialog; only Yes or No ends it.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user id is read when Yes is pressed, not when the dialog is built.
                String owner_user_id = DataProcessor.getStr("userId");
                CancelRequestApi(clicked_item_id,owner_user_id);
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

    public void CancelRequestApi(String id,String owner_id){

        // This toast appears on every attempt, before the request is sent.
        Toast.makeText(mContext,"CancelRequestApi @id:"+id,Toast.LENGTH_SHORT).show();
        // A new Retrofit client is built on each call. The request is enqueued, so the callbacks
        // run later on the main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiService = retrofit.create(ApiInterface.class);
        Call<MyRequestAccessResponseModel> call1 = apiService.getCancelRequestData(id,owner_id);
        System.out.println("=======================Cancel Request=========================================");
        System.out.println(call1.request().url());
        System.out.println("==================================================================");
        call1.enqueue(new Callback<MyRequestAccessResponseModel>() {
            @Override
            public void onResponse(Call<MyRequestAccessResponseModel> call, Response<MyRequestAccessResponseModel> response) {
                if(response.isSuccessful()){
                    // The server reports success only with the message "1". Any other message
                    // shows "Request Not Send" and leaves the list unchanged.
                    if (response.body().getMessage().equals("1")){
                        Toast.makeText(mContext,"Request canceled",Toast.LENGTH_SHORT).show();
                        // The loop matches by id rather than by the clicked position, because rows
                        // can shift while the request is in flight. The break stops after the
                        // first match, so only one row is removed even if ids repeat.
                        for(int i=0;i<DATA_.size();i++){
                            if(id.equals(DATA_.get(i).getId())){
                                removeItem(i);
                                break;
                            }
                        }
                    }else{
                        Toast.makeText(mContext,"Request Not Send",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // This branch covers non-2xx HTTP replies, while onFailure covers requests
                    // that got no reply at all.
                    Toast.makeText(mContext,"Network error",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyRequestAccessResponseModel> call, Throwable t) {
                Toast.makeText(mContext,"Fail",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateList(List<YouCareForMe> list){
        // The given list is stored as is, not copied, and every row is redrawn.
        this.DATA_=list;
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // The row is removed from the list before notifying, so getItemCount already reports the
        // new size when RecyclerView queries it.
        DATA_.remove(position);
        notifyItemRemoved(position);
        Toast.makeText(mContext,"Item removed",Toast.LENGTH_SHORT).show();
    }
}
