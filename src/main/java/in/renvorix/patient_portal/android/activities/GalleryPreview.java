/*
 * Full-screen image preview with no action bar: it reads a file path from the launching Intent's
 * "path" extra and has Glide load that file into the single ImageView.
 */
package in.renvorix.patient_portal.android.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.commons.CommonActivity;

import java.io.File;

public class GalleryPreview extends CommonActivity {

    String path;
    ImageView GalleryPreviewImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.removeActionBar();
        setContentView(R.layout.gallery_preview);
        path = getIntent().getStringExtra("path");
        GalleryPreviewImg = (ImageView) findViewById(R.id.GalleryPreviewImg);

        // The caller must set the "path" extra, since a missing one makes new File(null) throw
        // NullPointerException.
        File imgFile = new File(path);

        Glide.with(this).load(imgFile).into(GalleryPreviewImg);
    }
}
