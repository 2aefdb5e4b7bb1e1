/*
 * Holds the title and three subtitle TextViews of one card_style1 row. They are looked up once
 * when the holder is created, so rebinding only sets text.
 */
package in.renvorix.patient_portal.android.activities.friends.ICareForYou.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.R;

public class ICareForYouViewHolder extends RecyclerView.ViewHolder{

    /**
     * Package-private so the recycler adapter in this package can set their text directly.
     */
    TextView txt_title;
    TextView txt_subtitle1;
    TextView txt_subtitle2;
    TextView txt_subtitle3;


    public ICareForYouViewHolder(@NonNull View itemView) {
        super(itemView);
        txt_title = itemView.findViewById(R.id.txt_title);
        txt_subtitle1 = itemView.findViewById(R.id.txt_subtitle1);
        txt_subtitle2 = itemView.findViewById(R.id.txt_subtitle2);
        txt_subtitle3 = itemView.findViewById(R.id.txt_subtitle3);
    }
}
