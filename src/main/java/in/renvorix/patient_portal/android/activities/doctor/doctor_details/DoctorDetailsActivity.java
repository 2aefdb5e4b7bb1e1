/*
 * Sets up a doctor's availability screen. It reads the doctor's name and id from the launching
 * intent, passes them to the shared app bar, titles the toolbar, hides the floating button, and
 * shows DoctorsAvailibilityListFragment with the bottom bar hidden. getActivityData must run
 * before initAppbar and initBottomNavigation, since both read the fields it fills.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.fragments.DoctorsAvailibilityListFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class DoctorDetailsActivity extends CommonActivity {

    private boolean isCalledFromOutsideActivity = false;

    private String DOCTOR_NAME = null;
    private String DOCTOR_ID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_appbar);
        getActivityData();
        super.initAppbar(findViewById(R.id.coordinatorLayout), DOCTOR_NAME, DOCTOR_ID);
        super.initToolbar("Availibility");
        super.showFabButton(false);
        initBottomNavigation(findViewById(R.id.coordinatorLayout));

    }

    /**
     * Missing extras make getStringExtra return null, so DOCTOR_NAME and DOCTOR_ID stay null
     * rather than causing a failure.
     */
    private void getActivityData() {
        try {
            Intent intent = getIntent();
            String name = intent.getStringExtra("doctorName");
            String id = intent.getStringExtra("doctorId");

            DOCTOR_NAME = name;
            DOCTOR_ID = id;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initBottomNavigation(View view) {

        BottomNavigationView bottomNavigation = view.findViewById(R.id.bottom_nav);

        Fragment fragment = new DoctorsAvailibilityListFragment();
        // The fragment gets a "doctorId" argument only when an id was supplied; otherwise it is
        // added with no arguments at all.
        if (DOCTOR_ID != null) {
            Bundle bundle = new Bundle();
            bundle.putString("doctorId", DOCTOR_ID);
            fragment.setArguments(bundle);
            Utility.setFragment(this, fragment);
        } else
            Utility.setFragment(this, fragment);

        // The bottom bar from the shared layout is hidden, and no navigation items are wired to it
        // here.
        bottomNavigation.setVisibility(View.GONE);
    }
}
