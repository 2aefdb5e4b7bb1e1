/*
 * Binds ICareForYou entries to card_style1 rows through ICareForYouViewHolder for a RecyclerView.
 * onCreateViewHolder inflates a card and looks up its text views once. onBindViewHolder then
 * refills those views for whichever position is scrolled into place. updateList swaps the backing
 * list and asks the RecyclerView to rebind every visible row.
 */
package in.renvorix.patient_portal.android.activities.friends.ICareForYou.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.interfaces.ItemClickListener;
import in.renvorix.patient_portal.android.pojos.ICareForYou;

import java.util.List;

public class ICareForYouRecyclerAdapter extends RecyclerView.Adapter<ICareForYouViewHolder> {

    Context mContext;
    List<ICareForYou> DATA_;
    ItemClickListener itemClickListener;


    public ICareForYouRecyclerAdapter(Context mContext,List<ICareForYou> DATA_,ItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.DATA_ = DATA_;
        this.itemClickListener = itemClickListener;
    }



    @NonNull
    @Override
    public ICareForYouViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params,
        // while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_style1,parent,false);
        return new ICareForYouViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ICareForYouViewHolder holder, int position) {
        // The name parts are joined with one space, so "Ann" and "Lee" give "Ann Lee". A null part
        // prints as the text "null" through Java string concatenation.
        String fullName = DATA_.get(position).getFirstName()+" "+DATA_.get(position).getLatName();
        String renvorixId =  DATA_.get(position).getOwner();
        String birthdate =  DATA_.get(position).getBirthdate();
        String relation =  DATA_.get(position).getRelation();


        holder.txt_title.setText(fullName);
        holder.txt_subtitle1.setText("CUID: "+renvorixId);
        holder.txt_subtitle2.setText("DOB: "+birthdate);
        holder.txt_subtitle3.setText("Relation : "+relation);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never reads
        // from it.
        if(DATA_!=null)
        return DATA_.size();
        return 0;
    }

    /**
     * The given list reference is stored, not copied. Later changes made by the caller show only
     * after another notify call.
     */
    public void updateList(List<ICareForYou> DATA_) {
        this.DATA_ = DATA_;
        notifyDataSetChanged();
    }
}
