/*
 * Shows a user's uploaded files as cards in a RecyclerView, one card per ShowAllPrescrptnModel in
 * the list it is given. Binding a card formats the creation time as a date and derives a relation
 * label and a category from the file name. The category becomes display text through
 * TYPE_OF_PRESCRIPTION, and Picasso loads a thumbnail from a URL built from the file name and the
 * stored userId. Taps on a card's share icon go to the ListItemClickListener with the row
 * position. The list can be replaced whole or edited one row at a time.
 */
package in.renvorix.patient_portal.android.activities.filesharing.adapter;

import in.renvorix.patient_portal.android.api.ApiInterface;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.filesharing.interfaces.ListItemClickListener;
import in.renvorix.patient_portal.android.pojos.ShowAllPrescrptnModel;
import in.renvorix.patient_portal.android.utility.CalculateDate;
import in.renvorix.patient_portal.android.utility.DataProcessor;
import in.renvorix.patient_portal.android.utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerviewShowUploadPrescrptnAdapter extends RecyclerView.Adapter<RecyclerviewShowUploadPrescrptnAdapter.viewHolder> {
    private static final int STORAGE_PERMISSION_CODE = 123;
    /**
     * The constructor keeps the caller's list reference, so removeItem and restoreItem edit that
     * same list in place and it must be mutable.
     */
    List<ShowAllPrescrptnModel> data;
    ProgressDialog progressDialog;
    public Map<String, String> TYPE_OF_PRESCRIPTION;
    private Context mContext;
    private final ListItemClickListener mOnClickListener;

    public RecyclerviewShowUploadPrescrptnAdapter(Context mContext, List<ShowAllPrescrptnModel> data, ListItemClickListener listItemClickListener) {
        this.mContext = mContext;
        this.data = data;
        mOnClickListener = listItemClickListener;
        getTypeMappeer();
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._card_show_file_design, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        // getDateCreation is turned into text and parsed as a long, so a non-numeric value throws
        // NumberFormatException while binding.
        String formattedDateString = CalculateDate.convertDateToDD_MM_YY_FormatFromLONGFormat(Long.parseLong(String.valueOf(data.get(position).getDateCreation())));
        holder.text_image_date.setText(formattedDateString);

        String fileName = data.get(position).getFileName();
        String relation = Utility.getRelationFromFileName(fileName);
        holder.text_image_desc.setText(relation);

        String type = Utility.getFileCategoryFromFileName(fileName);
        // Lookup is case-insensitive only because the category is lowercased first, e.g. "R_"
        // becomes "r_" and shows "Report"; a category with no key gives null.
        type = TYPE_OF_PRESCRIPTION.get(type.toLowerCase());
        holder.text_image_type.setText(type);

        // The file name is appended straight after the base URL and the logged-in user id follows
        // as the loginperson parameter; the full URL is also printed to standard output.
        String imageUrl = ApiInterface.UPLOAD_PRESCRIPTION_URL + fileName + "&loginperson=" + DataProcessor.getStr("userId");
        System.out.println("=========================================================================");
        System.out.println(imageUrl);
        System.out.println("=========================================================================");

        // Picasso shows image_icon while loading and the pdf drawable whenever the load fails,
        // such as when the file cannot be decoded as an image; the result is scaled to 100x100
        // pixels.
        Picasso.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.image_icon)
                .error(R.drawable.pdf)
                .resize(100, 100)
                .into(holder.image_download_prescrptn);
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();

        return 0;
    }

    /**
     * Keys are lowercased codes (single letter, letter plus underscore, or full word). A HashMap
     * keeps only the last value put for a key, so "clinic" ends up as "Clinic", not "C".
     */
    private void getTypeMappeer() {
        Map<String, String> mapFile = new HashMap<String, String>();
        mapFile.put("please select", "NaN");
        mapFile.put("clinic", "C");
        mapFile.put("doctor", "D");
        mapFile.put("patient", "CUR");
        mapFile.put("channel partner", "CP");

        mapFile.put("r", "Report");
        mapFile.put("r_", "Report");
        mapFile.put("report", "Report");

        mapFile.put("c", "Clinic");
        mapFile.put("c_", "Clinic");
        mapFile.put("clinic", "Clinic");

        mapFile.put("d", "Discharge");
        mapFile.put("d_", "Discharge");
        mapFile.put("discharge", "Discharge");

        mapFile.put("p", "Prescription");
        mapFile.put("p_", "Prescription");
        mapFile.put("prescription", "Prescription");

        TYPE_OF_PRESCRIPTION = mapFile;
    }

    public void updateList(List<ShowAllPrescrptnModel> newList) {
        data = newList;
        notifyDataSetChanged();
    }

    /**
     * position must be inside the current list or remove throws IndexOutOfBoundsException;
     * notifyItemRemoved refreshes only that row.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * position may range from 0 to size; passing the item and position just taken by removeItem
     * puts the list back as it was.
     */
    public void restoreItem(ShowAllPrescrptnModel item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public List<ShowAllPrescrptnModel> getData() {
        return data;
    }

    /**
     * Only the share icon gets this holder as its click listener, so taps elsewhere on the card
     * are not reported.
     */
    public class viewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView text_image_name, text_image_date, text_image_type, text_image_desc;
        ImageView image_download_prescrptn, img_share_option;
        LinearLayout drop_down_share_options;

        public viewHolder(View itemView) {
            super(itemView);
            image_download_prescrptn = itemView.findViewById(R.id.image_download_prescrptn);
            img_share_option = itemView.findViewById(R.id.img_share_option);
            text_image_date = itemView.findViewById(R.id.text_image_date);
            text_image_type = itemView.findViewById(R.id.text_image_type);
            text_image_desc = itemView.findViewById(R.id.text_image_desc);
            img_share_option.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, which can differ from the bound
            // one after removals or inserts, and is NO_POSITION (-1) while the holder has no data
            // position.
            mOnClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Each call creates a new non-cancelable dialog and replaces the stored reference, so
     * hideProgressDialog can close only the newest one.
     */
    public void showProgressDialog(View view) {
        progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setTitle("Please Wait...");
        progressDialog.setMessage("Fetching data...Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * progressDialog is set nowhere but showProgressDialog, so calling this first throws
     * NullPointerException.
     */
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Works on the calling thread. The file goes to the public Pictures directory, named by the
     * URL's last path segment (without the query), and a file with that name is overwritten.
     */
    public void downloadImageUsingThread(String fileUrl) {
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(fileUrl);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            InputStream input = conn.getInputStream();

            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/"
                    + Uri.parse(fileUrl).getLastPathSegment());

            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1 KB chunks until read returns -1, writing only the bytes read so a short
            // last chunk is not padded.
            while ((read = input.read(buffer)) != -1)
                out.write(buffer, 0, read);

        } catch (MalformedURLException e) {
            // Bad URLs and network or file errors are only printed; the caller gets no signal that
            // nothing was saved.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
