/*
 * Puts one of three menu resources into a BottomNavigationView and shows it, or hides the view on
 * screens that have none. Each static method picks a menu and hands it to setMenu, while the one
 * instance method swaps the shown fragment through Utility.
 */
package in.renvorix.patient_portal.android.utility.controller;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.utility.Utility;

/**
 * Gives a named screen's bottom navigation its menu, and shows a screen's first fragment (used by LayoutUpdater).
 */
public class BottomNavigationController {

    public static void healthMenuButtomNavigationController(Context context, BottomNavigationView bottomNavigationView) {
        setMenu(bottomNavigationView, R.menu.my_health_bottom_nav_items);
    }

    public static void doctorMenuButtomNavigationController(Context context, BottomNavigationView bottomNavigationView) {
        setMenu(bottomNavigationView, R.menu.doctors_bottom_naviagtion);
    }

    public static void selfCareMenuButtomNavigationController(Context context, BottomNavigationView bottomNavigationView) {
        setMenu(bottomNavigationView, R.menu.self_care_bottom_naviagtion);
    }

    // Screens without a menu of their own show no bottom navigation.
    public static void mainButtomNavigationController(Context context, BottomNavigationView bottomNavigationView) {
        bottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * Clears before inflating because inflateMenu adds to the items already there, so a second
     * call without the clear would list every item twice and could pass the five items
     * BottomNavigationView allows.
     */
    private static void setMenu(BottomNavigationView bottomNavigationView, int menu) {
        bottomNavigationView.getMenu().clear();
        bottomNavigationView.inflateMenu(menu);
        // Needed because mainButtomNavigationController may have hidden this same view earlier.
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    /**
     * The context must be a FragmentActivity; any other Context fails the cast with
     * ClassCastException.
     */
    public void setFragment(Context context, Fragment fragment) {
        Utility.setFragment((FragmentActivity) context, fragment);
    }
}
