/*
 * Shows the shared app bar screen with the file sharing title, no floating button and no bottom
 * navigation, then places a ReportListFragment in its container.
 */
package in.renvorix.patient_portal.android.activities.filesharing;

import android.os.Bundle;
import android.view.View;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.filesharing.fragments.ReportListFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Constants;
import in.renvorix.patient_portal.android.utility.Utility;

/**
 * The patient's uploaded files (ReportListFragment) in the app bar layout.
 */
public class ShowUploadFileListActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        // Passing only the root leaves the app bar's title and subtitle empty; the collapsing
        // toolbar carries the title.
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.initToolbar(Constants.MENU_FILE_SHARING);
        super.showFabButton(false);
        findViewById(R.id.bottom_nav).setVisibility(View.GONE);
        // setFragment replaces whatever is in container_layout, so it must run after
        // setContentView has inflated that container.
        Utility.setFragment(this, new ReportListFragment());
    }
}
