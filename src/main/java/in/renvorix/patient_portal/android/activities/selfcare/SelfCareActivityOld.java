/*
 * Older self-care host that keeps the current section name in CALLER and shows a
 * SelfCareListFragment for it. The bottom bar switches between pressure and sugar, and its "more"
 * tab opens a popup offering temperature and pulse. The navigation and popup handlers write
 * CALLER; showFragment and the floating action button read it, so the button always opens the add
 * form for the section last chosen. showFragment builds a new list fragment on each call, while
 * the add forms are built once in onCreate and reused.
 */
package in.renvorix.patient_portal.android.activities.selfcare;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.selfcare.bloodpressure.AddBloodPressureFragment;
import in.renvorix.patient_portal.android.activities.selfcare.bloodsugar.AddBloodSugarFragment;
import in.renvorix.patient_portal.android.activities.selfcare.pulserate.AddPulseRateFragment;
import in.renvorix.patient_portal.android.activities.selfcare.temperature.AddTemperatureFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class SelfCareActivityOld extends CommonActivity implements PopupMenu.OnMenuItemClickListener{

    /**
     * Starting value, so the first list and the first tap of the button both target blood
     * pressure. Values assigned elsewhere must match the strings compared in the button handler
     * exactly.
     */
    String CALLER = "BloodPressure";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.showFabButton(true);
        super.initToolbar("Self Care");
        initBottomNavigation(findViewById(R.id.coordinatorLayout));

        // Looked up only after setContentView and showFabButton have run on this layout.
        FloatingActionButton mfabButton =findViewById(R.id.fab_btn);

        // These add forms are created once per onCreate and reused on every button tap.
        final Fragment fragmentbloodPressure = new AddBloodPressureFragment();
        final Fragment fragmentBloodSugar = new AddBloodSugarFragment();
        final Fragment fragmentTemperature = new AddTemperatureFragment();
        final Fragment fragmentPulseRate = new AddPulseRateFragment();

        mfabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A CALLER value that matches none of these strings leaves the container
                // unchanged.
                if (CALLER.equals("BloodPressure"))
                    setFragment(fragmentbloodPressure);
                else if(CALLER.equals("BloodSugar"))
                    setFragment(fragmentBloodSugar);
                else if(CALLER.equals("Temperature"))
                    setFragment(fragmentTemperature);
                else if(CALLER.equals("Pulse"))
                    setFragment(fragmentPulseRate);
            }
        });
    }

    private void initBottomNavigation(View view) {
        BottomNavigationView bottomNavigationView = view.findViewById(R.id.bottom_nav);
        bottomNavigationView.inflateMenu(R.menu.self_care_bottom_naviagtion);

        final Fragment fragmentbloodPressure = new AddBloodPressureFragment();
        final Fragment fragmentBloodSugar = new AddBloodSugarFragment();
        // Shows the list for the starting section before any tab is chosen.
        showFragment(CALLER);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.navigation_blood_pressure:
                        initCollapsableToolbar("Pressure");
                        // CALLER is updated before showFragment reads it, so the new list and
                        // later button taps follow this tab.
                        CALLER = "BloodPressure";
                        showFragment(CALLER);
                        return true;

                    case R.id.navigation_blood_sugar:
                        initCollapsableToolbar("Sugar");
                        CALLER = "BloodSugar";
                        showFragment(CALLER);
                        return true;

                    // Highlights index 2, opens the popup anchored on this tab's view and rebuilds
                    // the current section's list, leaving CALLER unchanged until a popup item is
                    // chosen.
                    case R.id.navigation_more:
                        Utility.changeMenuColor(bottomNavigationView,2);
                        showPopup(findViewById(R.id.navigation_more));
                        showFragment(CALLER);
                        return true;

                }
                return false;
            }

        });
    }

    /**
     * Popup choices are delivered to onMenuItemClick because this activity is registered as the
     * listener.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.self_care_bottom_naviagtion_more);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The toolbar title is taken from the chosen item before the switch, so even an unhandled
        // item changes the title.
        initCollapsableToolbar(item.getTitle().toString());

        final Fragment fragmentTemperature = new AddTemperatureFragment();
        final Fragment fragmentPulseRate = new AddPulseRateFragment();

        switch (item.getItemId()) {
            // Choosing temperature or pulse sets CALLER, so the list and the floating button both
            // move to that section.
            case R.id.navigation_temp:
                CALLER ="Temperature";
                showFragment(CALLER);
                return true;

            case R.id.navigation_pulse:
                CALLER ="Pulse";
                showFragment(CALLER);
                return true;
            default:
                return false;
        }
    }


    /**
     * Replaces the container's content with the given fragment; the same instance is committed
     * again on every tap.
     */
    private void setFragment(final Fragment fragment) {
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.container_layout, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Builds a new list fragment on each call, passes the section under the argument key "CALLER"
     * and replaces whatever the container holds, including an open add form.
     */
    private void showFragment(String value) {
        Fragment fm = new SelfCareListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CALLER", value);
        fm.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container_layout, fm);
        ft.commit();

    }

}
