/*
 * Checks which screen the splash opens in three states: no stored login, a stored patient, and a
 * disconnected network. Each test reads the activity the splash started.
 */
package in.renvorix.patient_portal.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.renvorix.patient_portal.android.activities.error.NetworkFailActivity;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.launching.LaunchingActivity;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LaunchTest extends PortalTest {

    /**
     * Starts LaunchingActivity with the launcher intent, runs the main looper and the wall clock
     * for at least 1700 ms, and returns the class of the next started activity. It returns null if
     * none was started, which fails the assertEquals calls below.
     */
    private Class<?> splashOpens() {
        LaunchingActivity splash = start(LaunchingActivity.class,
                context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        idle(1700);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void splashOpensLoginWhenNobodyLoggedIn() {
        assertEquals(LoginActivity.class, splashOpens());
    }

    @Test
    public void splashOpensHomeWhenAPatientLoggedInBefore() {
        // Stores userId, password and userName in DataProcessor before the splash starts, as a
        // finished login does.
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        assertEquals(HomeActivity.class, splashOpens());
    }

    @Test
    public void splashOpensNetworkFailWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The splash is given an active network info whose state is DISCONNECTED, not a missing
        // one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(NetworkFailActivity.class, splashOpens());
    }
}
