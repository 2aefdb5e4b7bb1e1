/*
 * Hosts three health views behind a bottom navigation bar, swapping fragments inside the shared
 * app bar layout. The three fragments are created once in initBottomNavigation, and the same
 * instances are reused on every tab switch, with medical history shown first.
 */
package in.renvorix.patient_portal.android.activities.myhealth;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.myhealth.fragments.CurrentMedicineListFragment;
import in.renvorix.patient_portal.android.activities.myhealth.fragments.GraphFragment;
import in.renvorix.patient_portal.android.activities.myhealth.fragments.MedicalHistoryListFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class MyHealthActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        // The same coordinator layout is passed to initAppbar and to initBottomNavigation, which
        // finds the bottom bar inside it.
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.showFabButton(false);
        super.initToolbar("My Health");
        initBottomNavigation(findViewById(R.id.coordinatorLayout));
    }

    private void initBottomNavigation(View view) {
        BottomNavigationView bottomNavigationView = view.findViewById(R.id.bottom_nav);
        // The menu is inflated in code, so the item ids matched below come from
        // my_health_bottom_nav_items.
        bottomNavigationView.inflateMenu(R.menu.my_health_bottom_nav_items);
        Fragment fragmentCurrenMedinicine = new CurrentMedicineListFragment();
        Fragment fragmentMedicalHistory = new MedicalHistoryListFragment();
        Fragment fragmentGraph = new GraphFragment();
        // Shows medical history at launch before the listener is set, so the title and menu colour
        // changes of that branch do not run here.
        Utility.setFragment(this, fragmentMedicalHistory);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_medical_history:
                        // Only this tab sets a collapsable toolbar title; the other two keep
                        // whatever title was shown before.
                        initCollapsableToolbar("Medical History");
                        // The index passed to changeMenuColor follows tab order: 0 for history, 1
                        // for the chart, 2 for current medicine.
                        Utility.changeMenuColor(bottomNavigationView, 0);
                        Utility.setFragment(MyHealthActivity.this, fragmentMedicalHistory);
                        return true;
                    case R.id.menu_chart:
                        Utility.changeMenuColor(bottomNavigationView, 1);
                        Utility.setFragment(MyHealthActivity.this, fragmentGraph);
                        return true;
                    case R.id.menu_current_medicine:
                        Utility.changeMenuColor(bottomNavigationView, 2);
                        Utility.setFragment(MyHealthActivity.this, fragmentCurrenMedinicine);
                        return true;
                }
                // Returning false for an unmatched id leaves that item unselected.
                return false;
            }
        });
    }
}
