/*
 * Shows one card per ICareForYou entry in a ListView. Each card's title is the name, and its three
 * subtitle lines show the owner id, the birthdate and the relation. Tapping a card opens
 * MyHealthActivity with that card's name and owner id as the "userName" and "userId" extras. The
 * context comes from the fragment given at construction and serves both the layout inflation and
 * the intent.
 */
package in.renvorix.patient_portal.android.activities.friends.ICareForYou.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.ICareForYou.IcareForYouFragment;
import in.renvorix.patient_portal.android.activities.myhealth.MyHealthActivity;
import in.renvorix.patient_portal.android.pojos.ICareForYou;

import java.util.List;

public class ICareForYouAdapter extends BaseAdapter {

    Context mContext;
    List<ICareForYou> DATA_;

    TextView txt_title;
    TextView txt_subtitle1;
    TextView txt_subtitle2;
    TextView txt_subtitle3;


    /**
     * The fragment's context is read once here and kept, so the inflater and click intents below
     * use whatever context the fragment had at construction time.
     */
    public ICareForYouAdapter(IcareForYouFragment icareForYouFragment, List<ICareForYou> DATA_ ) {
        mContext = icareForYouFragment.getContext();
        this.DATA_ = DATA_;
    }


    @Override
    public int getCount() {
        return DATA_.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_style1, null);

        txt_title = view.findViewById(R.id.txt_title);
        txt_subtitle1 = view.findViewById(R.id.txt_subtitle1);
        txt_subtitle2 = view.findViewById(R.id.txt_subtitle2);
        txt_subtitle3 = view.findViewById(R.id.txt_subtitle3);


        // The four values are read once per row and captured by the click listener below, so a tap
        // sends exactly the name and owner id shown on that card.
        String fullName = DATA_.get(position).getFirstName()+DATA_.get(position).getLatName();
        String renvorixId =  DATA_.get(position).getOwner();
        String birthdate =  DATA_.get(position).getBirthdate();
        String relation =  DATA_.get(position).getRelation();

        txt_title.setText(fullName);
        // The "CUID: " label is filled from the owner field, and the same value is passed on as
        // "userId" when the card is tapped.
        txt_subtitle1.setText("CUID: "+renvorixId);
        txt_subtitle2.setText("DOB: "+birthdate);
        txt_subtitle3.setText("Relation : "+relation);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the stored adapter context but started from the tapped
                // view's own context.
                Intent intent = new Intent(mContext, MyHealthActivity.class);
                intent.putExtra("userName" , fullName);
                intent.putExtra("userId" , renvorixId);
                v.getContext().startActivity(intent);
            }
        });

        return view;
    }
}
