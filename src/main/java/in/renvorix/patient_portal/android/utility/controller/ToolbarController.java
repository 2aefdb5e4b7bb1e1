/*
 * Sets the title of the CollapsingToolbarLayout with id collapsableToolbar inside a screen's
 * CoordinatorLayout. Of the eight public methods, myHealthToolbar uses a fixed title,
 * doctorAvailibilityToolbar trims the given name, and the other six pass activityName on
 * unchanged; all of them go through setTitle.
 */
package in.renvorix.patient_portal.android.utility.controller;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.renvorix.patient_portal.android.R;

/**
 * Sets the collapsing toolbar title of a named screen's layout_appbar (used by LayoutUpdater).
 */
public class ToolbarController {

    /**
     * Ignores both activityName and the context; the title is always "My Health".
     */
    public static void myHealthToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, "My Health");
    }

    public static void doctorsToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName);
    }

    /**
     * Trimming drops leading and trailing whitespace, so "  Availability  " shows as
     * "Availability"; a null activityName throws NullPointerException here, while the pass-through
     * methods hand null to setTitle.
     */
    public static void doctorAvailibilityToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName.trim());
    }

    public static void upcomingAppointmentToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName);
    }

    public static void selfCareToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName);
    }

    public static void friendsToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName);
    }

    public static void myServiceToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName);
    }

    public static void fileSharingToolbar(CoordinatorLayout coordinatorLayout, Context context, String activityName) {
        setTitle(coordinatorLayout, activityName);
    }

    /**
     * The layout must hold a view with id collapsableToolbar that is a CollapsingToolbarLayout: a
     * missing id gives a NullPointerException, and another view type gives a ClassCastException.
     */
    private static void setTitle(CoordinatorLayout coordinatorLayout, String title) {
        ((CollapsingToolbarLayout) coordinatorLayout.findViewById(R.id.collapsableToolbar)).setTitle(title);
    }
}
