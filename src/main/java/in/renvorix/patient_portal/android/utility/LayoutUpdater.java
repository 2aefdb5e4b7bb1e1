/*
 * Sets up a screen's app bar, bottom navigation and, for some screens, its first fragment,
 * choosing what to do by comparing an activity name against fixed strings. Toolbar and
 * bottom-navigation setup is handed off to the static helpers of ToolbarController and
 * BottomNavigationController, while fragments are shown through a new BottomNavigationController
 * instance. For the availability and appointments screens, the subtitle argument also carries the
 * id passed to the fragment. List and RecyclerView helpers touch only the error panel, layout
 * manager and dividers.
 */
package in.renvorix.patient_portal.android.utility;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.fragments.UpcomingAppointmentListFragment;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.fragments.DoctorsAvailibilityListFragment;
import in.renvorix.patient_portal.android.utility.controller.BottomNavigationController;
import in.renvorix.patient_portal.android.utility.controller.ToolbarController;

import java.util.List;

public class LayoutUpdater {

    /**
     * The coordinator layout must contain views with the ids title, subtitle and bottom_nav,
     * because they are looked up and used without null checks; activityName must not be null,
     * since equals is called on it directly.
     */
    public static void updateApbarLayout(Context context, CoordinatorLayout coordinatorLayout, String activityName, String title, String subtitle){
        TextView titleText = (TextView)coordinatorLayout.findViewById(R.id.title);
        TextView subtitleText = (TextView)coordinatorLayout.findViewById(R.id.subtitle);
        BottomNavigationView bottomNavigation = (BottomNavigationView) coordinatorLayout.findViewById(R.id.bottom_nav);
        // The header text is changed only when both title and subtitle are non-null and non-empty,
        // so a call with only a title leaves both views as they were.
        if(subtitle != null && !subtitle.equals("") && title != null && !title.equals("")){
            titleText.setText(title);
            subtitleText.setText(subtitle);
        }
        // Matching uses exact, case-sensitive equals, so "Doctors" matches but "doctors" does not;
        // a name that matches no branch gets only the header update above.
        if(activityName.equals("health")){
            ToolbarController.myHealthToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.healthMenuButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Doctors")){
            ToolbarController.doctorsToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.doctorMenuButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Availibility ")){
            ToolbarController.doctorAvailibilityToolbar(coordinatorLayout,context, activityName);
            // Bottom navigation is hidden only for this screen; every other matched branch
            // configures it instead.
            bottomNavigation.setVisibility(View.GONE);
            Bundle data = new Bundle();
            // Here the subtitle argument is the doctor id, passed to the fragment under the
            // "doctorId" key, so it also shows as subtitle text whenever a title is given.
            data.putString("doctorId", subtitle);
            Fragment fragment = new DoctorsAvailibilityListFragment();
            fragment.setArguments(data);
            new BottomNavigationController().setFragment(context, fragment);
        }
        else if(activityName.equals("Clinics")){
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Clinic Details")){
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Appointments")){
            ToolbarController.upcomingAppointmentToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
            Bundle data = new Bundle();
            // As with doctorId above, the subtitle doubles as the user id that the
            // upcoming-appointments fragment reads from "userId".
            data.putString("userId", subtitle);
            Fragment fragment = new UpcomingAppointmentListFragment();
            fragment.setArguments(data);
            new BottomNavigationController().setFragment(context,fragment);
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Self Care")){
            ToolbarController.selfCareToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.selfCareMenuButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Friends")){
            ToolbarController.friendsToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("Services")){
            ToolbarController.myServiceToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
        }
        else if(activityName.equals("File Sharing")){
            ToolbarController.fileSharingToolbar(coordinatorLayout,context, activityName);
            BottomNavigationController.mainButtomNavigationController(context, bottomNavigation);
        }
    }

    /**
     * Inside mainLayout, finds the RecyclerView and the error panel by id and hides the error
     * panel; values and userId do not affect the result.
     */
    public static <T1,T2> void updateListViewLayout(Context context, RelativeLayout mainLayout, String fragmentName, List<T1> values, String userId){
        RecyclerView recyclerView = (RecyclerView)mainLayout.findViewById(R.id.recyclerview);
        RelativeLayout errorLayout = (RelativeLayout) mainLayout.findViewById(R.id.layout_error);

        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Gives the RecyclerView a vertical, non-reversed linear layout and divider lines between
     * rows.
     */
    protected <T1,T2> void initializeRecycleView(Context context, RecyclerView recycleView, List<T2> values){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The default divider is replaced with the app's recyclerview_divider drawable, so row
        // separators follow that resource.
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.recyclerview_divider));
        recycleView.setLayoutManager(layoutManager);
        // addItemDecoration appends rather than replaces, so calling this method twice on the same
        // view adds a second divider decoration.
        recycleView.addItemDecoration(itemDecoration);
    }
}
