/*
 * Shows clinic lists under a bottom navigation bar. onCreate builds the shared app bar layout and
 * titles it, hides the floating action button, and then sets up the navigation. That setup shows
 * an all-clinics ClinicListFragment straight away. Its listener recolors the tapped tab, retitles
 * the collapsing toolbar and, for the first two tabs, replaces the fragment with a new
 * ClinicListFragment whose "clinics" argument selects the list.
 */
package in.renvorix.patient_portal.android.activities.clinic;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.clinic.cliniclist.fragments.ClinicListFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class ClinicListActivity extends CommonActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.initToolbar("Clinics");
        super.showFabButton(false);
        // Runs after setContentView because it looks up bottom_nav inside the inflated coordinator
        // layout.
        initBottomNavigation(findViewById(R.id.coordinatorLayout));
    }

    private void initBottomNavigation(View view) {
        BottomNavigationView bottomNavigationView=view.findViewById(R.id.bottom_nav);
        bottomNavigationView.inflateMenu(R.menu.clinic_bottom_naviagtion);
        // The first screen is built here, not through the listener, so a list shows before any tab
        // is tapped; it matches the navigation1 branch.
        Fragment fragment=new ClinicListFragment();
        Bundle args=new Bundle();
        args.putString("clinics","all_clinics");
        fragment.setArguments(args);
        in.renvorix.patient_portal.android.utility.Utility.setFragment(this,fragment);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
                switch (item.getItemId()){
                    case R.id.navigation1:
                        // The index passed to changeMenuColor is the tab's position: 0, 1 or 2 for
                        // the three menu items.
                        Utility.changeMenuColor(bottomNavigationView,0);
                        initCollapsableToolbar("Clinics");
                        Bundle args=new Bundle();
                        args.putString("clinics","all_clinics");
                        Fragment fragment=new ClinicListFragment();
                        fragment.setArguments(args);
                        Utility.setFragment(ClinicListActivity.this,fragment);
                        return true;
                    // Same steps as the first tab, but with "my_clinics" as the argument value and
                    // "My Clinic" as the title.
                    case R.id.navigation2:
                        Utility.changeMenuColor(bottomNavigationView,1);
                        initCollapsableToolbar("My Clinic");
                        Bundle args1=new Bundle();
                        args1.putString("clinics","my_clinics");
                        Fragment fragment1=new ClinicListFragment();
                        fragment1.setArguments(args1);
                        Utility.setFragment(ClinicListActivity.this,fragment1);
                        return true;
                    // The third tab only recolors and retitles, so whichever fragment was last set
                    // stays on screen.
                    case R.id.navigation3:
                        Utility.changeMenuColor(bottomNavigationView,2);
                        initCollapsableToolbar("More");
                        return true;
                }
                // Returning false for an unrecognised item tells BottomNavigationView not to mark
                // it as selected.
                return false;
            }
        });
    }
}
