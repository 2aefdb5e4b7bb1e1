/*
 * Shows the appointments screen. It inflates the shared app-bar layout, sets a toolbar titled
 * "Appointments" with the floating action button hidden, and places an
 * UpcomingAppointmentListFragment through Utility.setFragment. setContentView must run first,
 * because both the app-bar and bottom-navigation setup look up coordinatorLayout in the inflated
 * layout.
 */
package in.renvorix.patient_portal.android.activities.appointment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.fragments.UpcomingAppointmentListFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class UpcomingAppointmentActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.initToolbar("Appointments");
        super.showFabButton(false);
        initBottomNavigation(findViewById(R.id.coordinatorLayout));

    }

    private void initBottomNavigation(View view) {
        BottomNavigationView bottomNav = (BottomNavigationView) view.findViewById(R.id.bottom_nav);
        bottomNav.inflateMenu(R.menu.doctors_bottom_naviagtion);
        UpcomingAppointmentListFragment fragment = new UpcomingAppointmentListFragment();
        Utility.setFragment(this, fragment);
        // The bar still gets its menu inflated, but it is hidden, so this screen shows no bottom
        // navigation.
        bottomNav.setVisibility(View.GONE);
        bottomNav.setBackgroundColor(Color.WHITE);

    }
}
