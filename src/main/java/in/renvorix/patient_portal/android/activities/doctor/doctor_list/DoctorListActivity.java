/*
 * Hosts the doctor list screen: it sets the appbar layout, toolbar and bottom navigation, and
 * first shows a DoctorListFragmentNew for all doctors. The bottom tabs swap in the all-doctors or
 * "My Doctor" list, or open a speciality popup. A popup choice uses its title both as the
 * collapsing toolbar title and as the list filter. filterDoctorNew maps the lowercase "all doctor"
 * key to the "doctors" argument and passes any other string unchanged. Two helpers run circular
 * reveal animations on the root coordinator layout, one expanding and one shrinking it.
 */
package in.renvorix.patient_portal.android.activities.doctor.doctor_list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.PopupMenu;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.fragments.DoctorListFragment;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.fragments.DoctorListFragmentNew;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.utility.Utility;

public class DoctorListActivity extends CommonActivity implements PopupMenu.OnMenuItemClickListener{

    /**
     * Read only by enterReveal, which removes it from the window's enter transition when the
     * reveal ends.
     */
    private Transition.TransitionListener mEnterTransitionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar);
        // The same coordinatorLayout view is the root for both the appbar setup and the bottom
        // navigation lookup.
        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.showFabButton(false);
        super.initToolbar("Doctors");
        initBottomNavigation(findViewById(R.id.coordinatorLayout));
    }

    private void initBottomNavigation(View rootView){
        final BottomNavigationView bottomNavigationView = rootView.findViewById(R.id.bottom_nav);
        bottomNavigationView.inflateMenu(R.menu.doctors_bottom_naviagtion);
        DoctorListFragment doctorListFragment = new DoctorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("speciality", "all_doctor");
        // The initial list uses the same "doctors" argument that the All Doctor tab produces
        // through filterDoctorNew.
        Utility.setFragment(this, DoctorListFragmentNew.newInstance("doctors"));
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_all_doctor:
                        Utility.changeMenuColor(bottomNavigationView,0);
                        // "All Doctor".toLowerCase() gives "all doctor", which matches the check
                        // in filterDoctorNew and becomes newInstance("doctors").
                        filterDoctorNew("All Doctor".toLowerCase());
                        initCollapsableToolbar("Doctors");
                        return true;
                    case R.id.menu_my_doctor:
                        Utility.changeMenuColor(bottomNavigationView,1);
                        // Not lowercased, so it fails the "all doctor" check and "My Doctor"
                        // itself becomes the fragment argument.
                        filterDoctorNew("My Doctor");
                        initCollapsableToolbar("My doctor");
                        return true;
                    case R.id.menu_more:
                        Utility.changeMenuColor(bottomNavigationView,2);
                        // The popup is anchored to the More item's own view in the bottom bar. The
                        // item is highlighted at index 2 before the popup appears.
                        showPopup(findViewById(R.id.menu_more));
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.doctor_speciality);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {

        // The toolbar title and the filter key are the same menu title string, passed without
        // change.
        initCollapsableToolbar(menuItem.getTitle().toString());
        filterDoctorNew(menuItem.getTitle().toString());
        return true;
    }

    /**
     * Replaces the list with a DoctorListFragment. For "all doctor" no arguments are attached, and
     * any other value is sent under the "speciality" key.
     */
    public void filterDoctor(String speciality){
        Bundle bundle = new Bundle();
        bundle.putString("speciality",speciality);
        Fragment fragment = new DoctorListFragment();
        if(speciality.equals("All Doctor".toLowerCase())){
            Utility.setFragment(this,fragment);
        }else {
            fragment.setArguments(bundle);
            Utility.setFragment(this, fragment);
        }
    }

    public void filterDoctorNew(String speciality){
        // equals is case-sensitive, so only the exact string "all doctor" maps to "doctors". Every
        // other value, including "All Doctor", is used as the speciality.
        if(speciality.equals("All Doctor".toLowerCase())){
            Utility.setFragment(this,DoctorListFragmentNew.newInstance("doctors"));
        }else{
            Utility.setFragment(this,DoctorListFragmentNew.newInstance(speciality));
        }
    }

    private void enterReveal() {

        final CoordinatorLayout rootLayout = findViewById(R.id.coordinatorLayout);
        // The circle is centered on the layout and grows from radius 0 to half its larger side.
        // For example, a 1080x1920 layout reveals from (540, 960) out to radius 960.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(rootLayout, rootLayout.getWidth() / 2, rootLayout.getHeight() / 2, 0, Math.max(rootLayout.getWidth(), rootLayout.getHeight()) / 2);
        // Made visible before the animation starts so the growing clip can be seen.
        rootLayout.setVisibility(View.VISIBLE);

        circularReveal.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the reveal finishes, the stored enter-transition listener is detached from
                // the window.
                getWindow().getEnterTransition().removeListener(mEnterTransitionListener);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        circularReveal.start();
    }

    private void exitReveal() {

        final CoordinatorLayout rootLayout = findViewById(R.id.coordinatorLayout);

        // get the center for the clipping circle

        int cx = rootLayout.getMeasuredWidth() / 2;
        // The center comes from the measured size, while the starting radius below uses the
        // laid-out width.
        int cy = rootLayout.getMeasuredHeight() / 2;

        // get the initial radius for the clipping circle

        int initialRadius = rootLayout.getWidth() / 2;

        // create the animation (the final radius is zero)

        Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout, cx, cy, initialRadius, 0);

        // make the view invisible when the animation is done

        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hidden after the shrink ends, so the layout does not reappear at full size once
                // the clip is removed.
                rootLayout.setVisibility(View.INVISIBLE);
            }

        });

        // start the animation

        anim.start();
    }
}
