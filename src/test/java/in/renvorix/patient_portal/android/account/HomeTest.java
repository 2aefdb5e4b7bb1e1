package in.renvorix.patient_portal.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.UpcomingAppointmentActivity;
import in.renvorix.patient_portal.android.activities.clinic.ClinicListActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.DoctorListActivity;
import in.renvorix.patient_portal.android.activities.filesharing.ShowUploadFileListActivity;
import in.renvorix.patient_portal.android.activities.friends.FriendsActivity;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.myhealth.MyHealthActivity;
import in.renvorix.patient_portal.android.activities.self_care_new.SelfCareActivityNew;
import in.renvorix.patient_portal.android.activities.services.MyServiceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AccountTest {

    /**
     * Logs in first so the home screen opens for a known patient; every test here starts from it.
     */
    private HomeActivity home() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        return start(HomeActivity.class);
    }

    @Test
    public void eachTileOpensItsScreen() {
        HomeActivity home = home();
        int[] tiles = {R.id.btn_health, R.id.btn_doctor, R.id.btn_clinic, R.id.btn_appointment,
                R.id.btn_selfCare, R.id.btn_friends, R.id.btn_myServices, R.id.btn_uploadFile};
        Class<?>[] screens = {MyHealthActivity.class, DoctorListActivity.class, ClinicListActivity.class,
                UpcomingAppointmentActivity.class, SelfCareActivityNew.class, FriendsActivity.class,
                MyServiceActivity.class, ShowUploadFileListActivity.class};
        // tiles and screens are parallel arrays: the click on tiles[i] must start screens[i].
        // getNextStartedActivity takes the intent off the queue, so each pass sees only the one
        // its own click started.
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i], classOf(shadowOf(home).getNextStartedActivity()));
        }
    }

    @Test
    public void emergencyButtonCallsOnlyWithThePermission() {
        HomeActivity home = home();
        // Without the permission the click asks for CALL_PHONE, and whatever it starts must not be
        // a call.
        click(home, R.id.fab_btn);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(home).getNextStartedActivity().getAction());

        // Granting the permission on the application makes the second click go straight to
        // ACTION_CALL with the emergency number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home, R.id.fab_btn);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100100", call.getDataString());
    }

    // Never click the dialog's UPDATE button: it ends the process (System.exit).
    @Test
    public void anotherVersionOnTheServerAsksForTheUpdate() {
        // Two version entries, 1.7 and 1.9, so the server's list holds a version other than the
        // app's own; this must bring up the dialog.
        server.versionFile = "{\"Version\":[{\"version\":\"1.7\"},{\"version\":\"1.9\"}]}";
        home();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Our App got Update", shadowOf(dialog).getTitle().toString());
        assertEquals("UPDATE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void theSameVersionAsksNothing() {
        home();
        // Gives the version check 1500 ms to answer before checking that no dialog was ever shown.
        idle(1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
