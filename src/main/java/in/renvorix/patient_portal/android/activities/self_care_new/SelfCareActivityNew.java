/*
 * Hosts the self-care screens: a bottom navigation bar swaps the one content container between
 * list fragments for blood pressure and blood sugar, and its third tab opens a popup menu with
 * pulse, temperature and SpO2 lists. Each choice first sets the collapsing toolbar title, then
 * puts a newly built fragment into the container, so list fragments are never reused between
 * selections. The activity is its own popup listener, which is how popup choices reach
 * onMenuItemClick.
 */
package in.renvorix.patient_portal.android.activities.self_care_new;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure.BloodPressureListFragment;
import in.renvorix.patient_portal.android.activities.self_care_new.bloodsugar.BloodSugarListFragment;
import in.renvorix.patient_portal.android.activities.self_care_new.pulse.PulseListFragment;
import in.renvorix.patient_portal.android.activities.self_care_new.temperature.TemperatureListFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;

import spo2.Spo2ListFragment;

public class SelfCareActivityNew extends CommonActivity implements PopupMenu.OnMenuItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.showFabButton(false);
        super.initToolbar("Self Care");
        // Called last, so the default Blood Pressure title and list are applied after the base app
        // bar and toolbar setup.
        initBottomNavigation(findViewById(R.id.coordinatorLayout));
    }


    private void initBottomNavigation(View view) {
        BottomNavigationView navigation = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
        navigation.inflateMenu(R.menu.self_care_bottom_naviagtion);
        initCollapsableToolbar("Blood Pressure");
        // Shows Blood Pressure by default on every onCreate, before any tab is tapped, because the
        // listener below fires only on later selections.
        setFragment(new BloodPressureListFragment(), null);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_blood_pressure:
                        initCollapsableToolbar("Blood Pressure");
                        setFragment(new BloodPressureListFragment(), "blood_pressure_list");
                        return true;
                    case R.id.navigation_blood_sugar:
                        initCollapsableToolbar("Blood Sugar");
                        setFragment(new BloodSugarListFragment(), null);
                        return true;
                    case R.id.navigation_more:
                        // Anchors the popup to the More tab's own view, so the menu opens next to
                        // that tab.
                        showPopup(findViewById(R.id.navigation_more));
                        return true;
                }
                // Returning true in the cases above marks the tapped tab as selected; an unknown
                // id returns false, so the bar keeps its previous highlight.
                return false;
            }
        });

    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.self_care_bottom_naviagtion_more);
        popup.show();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Sets the title from the menu entry first; each of the three known entries then
        // overwrites it with fixed text, so only an unmatched entry keeps its own title, and that
        // path returns false.
        initCollapsableToolbar(item.getTitle().toString());
         switch (item.getItemId()) {
            case R.id.navigation_pulse:
                initCollapsableToolbar("Pulse Rate");
                setFragment(new PulseListFragment(), null);
                return true;
            case R.id.navigation_temp:
                initCollapsableToolbar("Temperature");
                setFragment(new TemperatureListFragment(), null);
                return true;
            case R.id.navigation_spo2:
                initCollapsableToolbar("SPO2 Rate");
                setFragment(new Spo2ListFragment(), null);
                return true;
        }
        return false;
    }

    private void setFragment(Fragment fragment, String fragmentName) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in container_layout before adding the new one.
        // Nothing is added to the back stack, so Back leaves the activity instead of returning to
        // the previous list. commit is asynchronous, so the swap happens on a later main-thread
        // pass.
        transaction.replace(R.id.container_layout, fragment).commit();
    }
}
