/*
 * Screen for self-care records with a toolbar, a user header, bottom navigation and a floating add
 * button. CALLER holds the selected category. The navigation listener updates it and puts a new
 * SelfCareListFragment for that category into fragment_container. The add button reads CALLER and
 * replaces the list with the matching add-entry fragment. Both paths use replace transactions on
 * the same container, so only one of these fragments is shown at a time.
 */
package in.renvorix.patient_portal.android.activities.selfcare;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.selfcare.bloodpressure.AddBloodPressureFragment;
import in.renvorix.patient_portal.android.activities.selfcare.bloodsugar.AddBloodSugarFragment;
import in.renvorix.patient_portal.android.activities.selfcare.pulserate.AddPulseRateFragment;
import in.renvorix.patient_portal.android.activities.selfcare.temperature.AddTemperatureFragment;
import in.renvorix.patient_portal.android.utility.DataProcessor;

public class SelfCareMainActivity extends AppCompatActivity {
    Toolbar mToolbar;
    BottomNavigationView bottom_navigation;
    TextView title,subtitle;
    FloatingActionButton fab_btn;
    RelativeLayout fragment_container;

    /**
     * The four add-entry fragments are created once in onCreate and reused for every add-button
     * click.
     */
    Fragment fragmentbloodPressure, fragmentBloodSugar, fragmentTemperature, fragmentPulseRate;

    /**
     * Shared between the navigation listener, which writes it, and the add button, which reads it
     * to pick a form.
     */
    String CALLER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_care_main);

        setUpToolbar();
        // Set before the first list is shown, so the default list and the add button agree on
        // blood pressure.
        CALLER = "BloodPressure";
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        fab_btn = (FloatingActionButton) findViewById(R.id.fab_btn);
        bottom_navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        fragment_container = (RelativeLayout) findViewById(R.id.fragment_container);

        // The header shows the stored user name and user id read through DataProcessor.
        title.setText(DataProcessor.getStr("userName"));
        subtitle.setText(DataProcessor.getStr("userId"));

        fragmentbloodPressure = new AddBloodPressureFragment();
        fragmentBloodSugar = new AddBloodSugarFragment();
        fragmentTemperature = new AddTemperatureFragment();
        fragmentPulseRate = new AddPulseRateFragment();
        showFragment("BloodPressure");

        fab_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the same four category strings the list fragment uses. Any other value
                // leaves the screen unchanged.
                if(CALLER.equals("BloodPressure")){
                    setFragment(fragmentbloodPressure);
                }else  if(CALLER.equals("BloodSugar")){
                    setFragment(fragmentBloodSugar);
                }else  if(CALLER.equals("Temperature")){
                    setFragment(fragmentTemperature);
                }else  if(CALLER.equals("Pulse")){
                    setFragment(fragmentPulseRate);
                }
            }
        });
    }


    /**
     * Finds the centre of the view, with each axis being the midpoint of its edges. For example,
     * left 0 and right 400 give cx 200.
     */
    private void makeCircularRevealAnimation(View viewRoot) {
        // get the center for the clipping circle
        int cx = (viewRoot.getLeft() + viewRoot.getRight()) / 2;
        int cy = (viewRoot.getTop() + viewRoot.getBottom()) / 2;
    }

    private void setUpToolbar(){
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Enables the toolbar's up arrow. onSupportNavigateUp turns a tap on it into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog is not cancelable, so it closes only through a button. "No" dismisses it.
     */
    public void showLogoutConfirmDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage("Are you sure you want to logout? ");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * The form is not added to the back stack, so Back does not undo this replace.
     */
    private void setFragment(Fragment fragment){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void showFragment(String caller){

        // Each call builds a fresh list fragment with the category stored under "CALLER", the key
        // SelfCareListFragment reads in onCreateView. Because the instance is new, its lists start
        // empty and it fetches again.
        SelfCareListFragment fragmentReplace = new SelfCareListFragment();
        Bundle args = new Bundle();
        args.putString("CALLER", caller);
        fragmentReplace.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragmentReplace);
        fragmentTransaction.commit();
    }



    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Only the blood pressure and blood sugar items change CALLER and the list. Any other
            // item id still returns true, which marks it selected, without changing the shown
            // fragment.
            switch (item.getItemId()) {
                case R.id.navigation_blood_pressure:

                    CALLER = "BloodPressure";
                    showFragment(CALLER);
                    return true;
                case R.id.navigation_blood_sugar:

                    CALLER = "BloodSugar";
                    showFragment(CALLER);
                    return true;
            }
            return true;
        }
    };

}
