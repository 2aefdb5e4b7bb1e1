/*
 * Hosts the self-care forms under an app bar with a bottom navigation bar, opening on the
 * blood-pressure form. The form fragments are created once in initBottomNavigation and reused, so
 * switching back to a tab shows the same fragment object again. Only the pressure and sugar tabs
 * are handled here.
 */
package in.renvorix.patient_portal.android.activities.selfcare;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.selfcare.bloodpressure.AddBloodPressureFragment;
import in.renvorix.patient_portal.android.activities.selfcare.bloodsugar.AddBloodSugarFragment;
import in.renvorix.patient_portal.android.activities.selfcare.pulserate.AddPulseRateFragment;
import in.renvorix.patient_portal.android.activities.selfcare.temperature.AddTemperatureFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class SelfCareActivity extends CommonActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // setContentView must come first, because the following calls look up views inside this
      // layout.
      super.onCreate(savedInstanceState);
      setContentView(R.layout.layout_appbar);
      super.initAppbar(findViewById(R.id.coordinatorLayout));
      super.initToolbar("Self Care");
      initBottomNavigation(findViewById(R.id.coordinatorLayout));
   }

   private void initBottomNavigation(View view) {
      BottomNavigationView bottomNavigationView = view.findViewById(R.id.bottom_nav);
      // The tabs come from the self_care_bottom_naviagtion menu, inflated in code rather than
      // declared in the layout.
      bottomNavigationView.inflateMenu(R.menu.self_care_bottom_naviagtion);

      final Fragment fragmentbloodPressure = new AddBloodPressureFragment();
      final Fragment fragmentBloodSugar = new AddBloodSugarFragment();
      final Fragment fragmentTemperature = new AddTemperatureFragment();
      final Fragment fragmentPulseRate = new AddPulseRateFragment();
      // The pressure form is shown straight away, before the user picks any tab.
      Utility.setFragment(this, fragmentbloodPressure);

      bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
         @Override
         public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {

               case R.id.navigation_blood_pressure:
                  // Each tab highlights its own index, renames the collapsing toolbar, then swaps
                  // in its stored fragment.
                  Utility.changeMenuColor(bottomNavigationView, 0);
                  initCollapsableToolbar("Pressure");
                  Utility.setFragment(SelfCareActivity.this, fragmentbloodPressure);
                  return true;

               case R.id.navigation_blood_sugar:
                  Utility.changeMenuColor(bottomNavigationView, 1);
                  initCollapsableToolbar("Sugar");
                  Utility.setFragment(SelfCareActivity.this, fragmentBloodSugar);
                  return true;

            }
            // Returning false for any other item tells the navigation view not to mark it as
            // selected.
            return false;
         }

      });
   }
}
