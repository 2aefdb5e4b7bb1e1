/*
 * Checks the clinic list (all clinics and the patient's own), the clinic details screen with its
 * doctors and facility sheet, and what happens when these screens go away before a server answer
 * arrives. The sunrise helper logs in and opens one clinic's details with the three extras that
 * screen reads. Row checks go through DoctorTest.list, which waits until the RecyclerView has the
 * expected child count, and DoctorTest.opened, which waits for the next started intent. Holding
 * the server's monitor while acting keeps its answers back until the screen or dialog is gone.
 */
package in.renvorix.patient_portal.android.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.clinic.ClinicListActivity;
import in.renvorix.patient_portal.android.activities.clinic.clinicdetails.ClinicDetailsActivity;
import in.renvorix.patient_portal.android.activities.clinic.clinicdetails.adapter.ClinicDoctorListRecyclerViewAdapter;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.DoctorDetailsActivity;
import in.renvorix.patient_portal.android.doctor.DoctorTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The tall h1200dp screen lets each RecyclerView lay out all its rows at once, so child counts
 * such as 3 clinics or 18 facilities equal the item count rather than only the rows that fit.
 */
@Config(qualifiers = "h1200dp")
public class ClinicTest extends PortalTest {

    private ClinicDetailsActivity sunrise() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        return start(ClinicDetailsActivity.class, new Intent(context(), ClinicDetailsActivity.class).putExtra("clinic_id", "cl.sunrise")
                .putExtra("clinic_name", "Sunrise Clinic").putExtra("clinic_address", "21, MG Road, Pune"));
    }

    @Test
    public void allClinicsMyClinicsAndARowOpensTheClinic() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        ClinicListActivity screen = start(ClinicListActivity.class);
        List<String> all = texts(DoctorTest.list(screen, 3));
        // The last address is expected as a single joined string of street, city, state, postcode
        // and country; texts collects only visible, non-empty TextViews under the list.
        assertTrue(all.toString(), all.containsAll(List.of("Sunrise Clinic", "Lotus Health Centre", "Harbour Care Clinic", "7, Wardha Road, Nagpur, Maharashtra, 440001, India")));

        // navigation2 switches to the patient's own clinics; the list refills from a new request,
        // so the check is polled. The intent extras then show that a row passes the clinic's id,
        // name and full address.
        screen.findViewById(R.id.navigation2).performClick();
        RecyclerView mine = DoctorTest.list(screen, 1);
        waitFor(() -> texts(mine).contains("Harbour Care Clinic"));
        mine.getChildAt(0).performClick();
        Intent intent = DoctorTest.opened(screen);
        assertEquals(ClinicDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cl.harbour", intent.getStringExtra("clinic_id"));
        assertEquals("Harbour Care Clinic", intent.getStringExtra("clinic_name"));
        assertEquals("3, Marine Drive, Kochi, Kerala, 682001, India", intent.getStringExtra("clinic_address"));
    }

    @Test
    public void myClinicsFollowANewBooking() {
        loginAs("CUR1000002", "ravi1234", "Ravi Kumar");
        ClinicListActivity clinics = start(ClinicListActivity.class);
        clinics.findViewById(R.id.navigation2).performClick();
        // Ravi starts with no booked clinic and sees the "No data found" layout; after he books
        // row 1 of Dr. Anil Mehta's 2 slots, a fresh list shows Lotus Health Centre, so this list
        // follows the bookings on the server.
        waitFor(() -> texts(clinics.findViewById(R.id.layout_error)).contains("No data found"));

        DoctorTest.book(start(DoctorDetailsActivity.class, new Intent(context(), DoctorDetailsActivity.class).putExtra("doctorId", "dr.anil.mehta")), 2, 1);
        ClinicListActivity again = start(ClinicListActivity.class);
        again.findViewById(R.id.navigation2).performClick();
        RecyclerView mine = DoctorTest.list(again, 1);
        waitFor(() -> texts(mine).contains("Lotus Health Centre"));
    }

    @Test
    public void leavingMyClinicsBeforeTheAnswerComes() {
        loginAs("CUR1000002", "ravi1234", "Ravi Kumar");
        ActivityController<ClinicListActivity> clinics = Robolectric.buildActivity(ClinicListActivity.class).setup();
        DoctorTest.list(clinics.get(), 3);
        // leave taps under the server lock, idles, then destroys the screen, so the my-clinics
        // answer arrives afterwards; the test passes as long as nothing throws.
        leave(clinics, () -> clinics.get().findViewById(R.id.navigation2).performClick());
    }

    @Test
    public void closingTheFacilitiesBeforeAnErrorAnswerComes() {
        server.list("clinics").remove(server.find("clinics", "clinic_username", "cl.sunrise")); // closed meanwhile: its details answer 404
        // The facility dialog opens with the details screen; dismissing it under the server lock
        // ensures its 404 answer arrives only after the dialog is gone, during idle(1500).
        synchronized (server) {
            ((DialogFragment) sunrise().getSupportFragmentManager().findFragmentByTag("Clinic Facility Dialog")).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle(1500);
    }

    @Test
    public void aDoctorWithNoSlotsAtTheClinicLeavesNoProgressShowing() {
        ClinicDetailsActivity screen = sunrise();
        // The adapter is built with a null list and its method is called directly; a progress
        // dialog shows at once, and the test requires it to be hidden once the answer for this
        // doctor and clinic arrives.
        new ClinicDoctorListRecyclerViewAdapter(screen, null, 1).getDoctorAbilityByClinicApi(screen.findViewById(R.id.title), "dr.neha.joshi", "1");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void theClinicsDoctorsOpenTheirSlots() {
        ClinicDetailsActivity screen = sunrise();
        assertEquals("Sunrise Clinic", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("21, MG Road, Pune", ((TextView) screen.findViewById(R.id.subtitle)).getText().toString());
        RecyclerView doctors = DoctorTest.list(screen, 3);
        assertTrue(texts(doctors).containsAll(List.of("Dr. Anil Mehta", "Dr. Priya Shah", "Dr. Sunita Iyer")));
        // Row index 1 is Dr. Priya Shah, so the opened intent must carry her id.
        doctors.getChildAt(1).performClick();
        assertEquals("dr.priya.shah", DoctorTest.opened(screen).getStringExtra("doctorId"));
    }

    @Test
    public void facilitiesShowYesOrNoAndATooltip() {
        sunrise();
        // The facilities sheet is the latest dialog shown when the details screen opens; the test
        // expects 18 entries, 13 answered Yes and 5 No.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView grid = sheet.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getChildCount() == 18);
        List<String> answers = texts(grid);
        assertEquals(13, Collections.frequency(answers, "Yes"));
        assertEquals(5, Collections.frequency(answers, "No"));

        View absent = grid.getChildAt(answers.indexOf("No"));
        // Tapping an absent facility shows its tooltip in a separate window, so texts are gathered
        // from every view the window manager holds rather than from the activity.
        absent.performClick();
        idle(200);
        List<String> shown = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(absent.getContext().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            shown.addAll(texts(window));
        }
        assertTrue(shown.toString(), shown.contains("Not Available"));
    }
}
