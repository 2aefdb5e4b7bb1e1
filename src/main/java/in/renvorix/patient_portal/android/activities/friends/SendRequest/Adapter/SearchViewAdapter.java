/*
 * Displays search results as rows of a title, a subtitle and an image, and hands each row tap to a
 * listener the caller supplies. The adapter reads straight from the list it is given, so
 * updateList swaps in a new list and redraws every row, while removeItem deletes from that same
 * list and animates just one row out; a null list counts as empty.
 */
package in.renvorix.patient_portal.android.activities.friends.SendRequest.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.pojos.new_pojos.SearchResult;

import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.ViewHolder>{

    int CLICKED_POSITION = -1 ;    //POSITION OF CLICKED ITEM IN RECYCLERVIEW

    Context mContext;
    /**
     * Held by reference, not copied, so removeItem changes the caller's list too; it may be null.
     */
    List<SearchResult> DATA_;         //RESPONSE DATA FROM API
    SearchViewItemClickListner itemClickListener;


    //CONSTRUCTOR
    public SearchViewAdapter(Context context, List<SearchResult> DATA_, SearchViewItemClickListner itemClickListener) {
        this.mContext = context;
        this.DATA_ = DATA_;
        this.itemClickListener=itemClickListener;
    }

    @NonNull
    @Override
    public SearchViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated against parent for its layout params but not attached; RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_style_search, parent, false);
        return new SearchViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( SearchViewAdapter.ViewHolder holder, final int position)
    {
        String itemtitle=DATA_.get(position).getTitle();
        String patientId=DATA_.get(position).getSubtitle();

        holder.title.setText(itemtitle);
        holder.subtitle.setText(patientId);
        holder.img.setVisibility(View.VISIBLE);

         // A new listener is set on each bind; on tap it sends the bound position and whatever
         // item sits at that index in DATA_ at click time.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(DATA_.get(position), position);
            }
        });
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
    public void updateList(List<SearchResult> data) {
        this.DATA_ = data;
        notifyDataSetChanged();
    }

    //REMOVE ITEM FROM RECYCLERVIEW
    public void removeItem(int position) {
        // The list is changed before the notify call so the adapter's count already matches when
        // RecyclerView asks for it.
        DATA_.remove(position);
        notifyItemRemoved(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView title,subtitle;
        ImageView img;

        public ViewHolder( View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            subtitle=itemView.findViewById(R.id.subtitle);
            img=itemView.findViewById(R.id.img);
        }
    }


    public interface SearchViewItemClickListner
    {
        public void onItemClick(SearchResult item, int position);
    }
}
