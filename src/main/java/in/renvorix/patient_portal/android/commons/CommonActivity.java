/*
 * Base activity for the screens built on layout_appbar. onCreate constructs a DataProcessor with
 * the application context, so subclasses must call super.onCreate before they read stored values.
 * The app bar, toolbar and button helpers look up views by id, so they only work after
 * setContentView has put layout_appbar in place.
 */
package in.renvorix.patient_portal.android.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.utility.DataProcessor;

/**
 * Base of the app's screens: gives DataProcessor its context and sets up the shared layout_appbar.
 */
public class CommonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not stored; only the construction with the application context matters
        // here.
        new DataProcessor(getApplicationContext());
    }

    // The theme has no action bar; the status bar takes the accent colour.
    public void removeActionBar() {
        // Colouring the status bar needs API 21, and older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or when the active one is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void initAppbar(View coordinatorLayout) {
        // Passing nulls leaves the title and subtitle text views empty.
        initAppbar(coordinatorLayout, null, null);
    }

    // Title and subtitle shown in the expanded app bar.
    public void initAppbar(View coordinatorLayout, String title, String subtitle) {
        ((TextView) coordinatorLayout.findViewById(R.id.title)).setText(title);
        ((TextView) coordinatorLayout.findViewById(R.id.subtitle)).setText(subtitle);
    }

    public void initToolbar(String title) {
        initCollapsableToolbar(title);
    }

    public void initCollapsableToolbar(String title) {
        // If the current layout has no view with this id, findViewById returns null and setTitle
        // throws, so call this only after setContentView.
        CollapsingToolbarLayout collapsableToolbar = findViewById(R.id.collapsableToolbar);
        collapsableToolbar.setTitle(title);
    }

    public void showFabButton(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button also takes no space in the layout.
        findViewById(R.id.fab_btn).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
