/*
 * Hosts the Friends screen: a toolbar, a bottom navigation bar with four tabs and a container
 * showing the chosen tab's fragment. Each tab has one fragment instance created with the activity
 * and reused on every switch, so a fragment's fields outlive its view while the activity lives.
 * Selecting a tab recolors the menu item, sets the toolbar title and replaces the container's
 * fragment. Picks from the search bottom sheet are forwarded to the send-request fragment.
 */
package in.renvorix.patient_portal.android.activities.friends;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.ApproveRequest.ApproveRequestFragment;
import in.renvorix.patient_portal.android.activities.friends.ICareForYou.IcareForYouFragment;
import in.renvorix.patient_portal.android.activities.friends.SendRequest.BottomSheetDialogSearchResult;
import in.renvorix.patient_portal.android.activities.friends.SendRequest.SentRequestFragment;
import in.renvorix.patient_portal.android.activities.friends.YouCareForMe.YouCareForMeFragment;
import in.renvorix.patient_portal.android.commons.CommonActivity;
import in.renvorix.patient_portal.android.pojos.MyRequestModel;
import in.renvorix.patient_portal.android.utility.Utility;

public class FriendsActivity extends CommonActivity implements BottomSheetDialogSearchResult.BottomSheetListner {

    /**
     * Created once per activity; setFragment swaps these same objects in and out, so data such as
     * ApproveRequestFragment's loaded list is kept between tab switches.
     */
    Fragment fragmentICareForYou = new IcareForYouFragment();
    Fragment fragmentYouCareForMe = new YouCareForMeFragment();
    Fragment fragmentSendRequest =  new SentRequestFragment();
    Fragment fragmentApproveRequest = new ApproveRequestFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the app bar, toolbar and bottom navigation are looked up
        // in it.
        setContentView(R.layout.layout_appbar);

        super.initAppbar(findViewById(R.id.coordinatorLayout));
        super.initToolbar("Friends");

        super.showFabButton(false);

        initBottomNavigation(findViewById(R.id.coordinatorLayout));
    }

    private void initBottomNavigation(View coordinatorLayout) {
        final BottomNavigationView bottomNavigationView = coordinatorLayout.findViewById(R.id.bottom_nav);
        bottomNavigationView.inflateMenu(R.menu.friends_bottom_naviagtion);

        // The first tab is shown at start and keeps the "Friends" title from onCreate until a tab
        // is picked.
        setFragment(fragmentICareForYou);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.setExpanded(false, true);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Each case passes the tab's index 0 to 3 to changeMenuColor, sets its title and
                // shows its fragment; true marks the item selected, and an unknown id returns
                // false.
                switch (item.getItemId()) {
                    case R.id.nav_i_care_for_you:
                        Utility.changeMenuColor(bottomNavigationView,0);
                        initCollapsableToolbar("I Care For You");
                        setFragment(fragmentICareForYou);
                        return true;

                    case R.id.nav_you_care_for_me:
                        Utility.changeMenuColor(bottomNavigationView,1);
                        initCollapsableToolbar("U Care For Me");
                        setFragment(fragmentYouCareForMe);
                        return true;

                    case R.id.nav_send_request:
                        Utility.changeMenuColor(bottomNavigationView,2);
                        initCollapsableToolbar("Send Request");
                        setFragment(fragmentSendRequest);
                        return true;

                    case R.id.nav_approve_request:
                        Utility.changeMenuColor(bottomNavigationView,3);
                        initCollapsableToolbar("Approve Request");
                        setFragment(fragmentApproveRequest);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * replace removes whatever fragment is in container_layout; commit is scheduled rather than
     * applied at once.
     */
    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBottomShhetActionListner(MyRequestModel obj) {

        //add that object to sent request fragment
        ((SentRequestFragment)fragmentSendRequest).updateList(obj);
    }
}
