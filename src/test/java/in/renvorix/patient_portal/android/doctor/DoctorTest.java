/*
 * Checks the doctor list and details screens, slot booking, the upcoming appointments list with
 * cancel, undo, PDF download and video call, the services screen with doctor requests, and the
 * address dialog, each against the server's seed data. The public static helpers list, opened and
 * book are also used by ClinicTest: list waits until the screen's recyclerview has the expected
 * row count, opened waits for a started activity and takes it off the queue, and book taps a row's
 * book button and confirms. Several tests leave a screen while the server holds its answer, to
 * check that a late answer does no harm, and others read the server records directly after acting
 * in the UI.
 */
package in.renvorix.patient_portal.android.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.appointment.UpcomingAppointmentActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.DoctorDetailsActivity;
import in.renvorix.patient_portal.android.activities.doctor.doctor_list.DoctorListActivity;
import in.renvorix.patient_portal.android.activities.services.MyServiceActivity;
import in.renvorix.patient_portal.android.activities.services.adapter.DoctorListRecyclerAdapterNew;
import in.renvorix.patient_portal.android.activities.services.dialogs.AddressDialog;
import in.renvorix.patient_portal.android.pojos.DoctorModel;
import in.renvorix.patient_portal.android.utility.Utility;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import vediocall.VideoCallActivity;

/**
 * The tall h1200dp screen lets each RecyclerView lay out every row, so a child count matches the
 * number of items, for example 6 doctors.
 */
@Config(qualifiers = "h1200dp")
public class DoctorTest extends PortalTest {

    /** The screen's list, once it shows the rows (a new fragment's list replaces the old one). */
    public static RecyclerView list(Activity activity, int rows) {
        // The view is looked up again on each poll because a new fragment brings a new
        // RecyclerView with the same id; the returned list is the one that reached the row count.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount() == rows);
        return activity.findViewById(R.id.recyclerview);
    }

    public static Intent opened(Activity activity) {
        // peek leaves the intent queued while waiting; getNextStartedActivity then removes it, so
        // a second call waits for a new start rather than returning the same intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private DoctorDetailsActivity details(String doctorId) {
        return start(DoctorDetailsActivity.class, new Intent(context(), DoctorDetailsActivity.class).putExtra("doctorId", doctorId));
    }

    /** Books the doctor's slot in the row as the patient does; returns the screen that opens. */
    public static Intent book(DoctorDetailsActivity details, int rows, int row) {
        // The positive button of the latest alert dialog confirms the booking; the screen then
        // starts another activity, whose intent opened waits for and returns.
        list(details, rows).getChildAt(row).findViewById(R.id.btn_bookAppointment).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return opened(details);
    }

    @Test
    public void allDoctorsAndARowOpensHisSlots() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        DoctorListActivity screen = start(DoctorListActivity.class);
        // The seed data gives six doctors; row index 2 is Dr. Rahul Desai, and his name and id
        // travel in the intent extras.
        RecyclerView list = list(screen, 6);
        assertTrue(texts(list).contains("Dr. Anil Mehta"));
        assertTrue(texts(list).contains("MBBS, MD (Cardiology)"));
        list.getChildAt(2).performClick();
        Intent intent = opened(screen);
        assertEquals(DoctorDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dr. Rahul Desai", intent.getStringExtra("doctorName"));
        assertEquals("dr.rahul.desai", intent.getStringExtra("doctorId"));
    }

    @Test
    public void myDoctorsAreThoseBookedAndSpecialityFilters() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        DoctorListActivity screen = start(DoctorListActivity.class);
        list(screen, 6);
        // Asha has booked only Dr. Rahul Desai, so her list has one row; subList(0, 1) compares
        // just the first text of that row.
        screen.findViewById(R.id.menu_my_doctor).performClick();
        assertEquals("[Dr. Rahul Desai]", texts(list(screen, 1)).subList(0, 1).toString());

        screen.findViewById(R.id.menu_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with item 2; the resulting list has two rows,
        // including Dr. Sunita Iyer and not Dr. Anil Mehta. The name check is polled because the
        // rows are refilled from a server answer.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        RecyclerView list = list(screen, 2);
        waitFor(() -> texts(list).contains("Dr. Sunita Iyer"));
        assertFalse(texts(list).contains("Dr. Anil Mehta"));
        list.getChildAt(1).performClick();
        assertEquals("dr.sunita.iyer", opened(screen).getStringExtra("doctorId"));
    }

    @Test
    public void theFirstDoctorListOpensTheTappedDoctorOfTheSpeciality() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        DoctorListActivity screen = start(DoctorListActivity.class);
        list(screen, 6);
        // filterDoctor is called on the first list directly, and the tapped row must still open
        // the doctor at that position in the filtered list.
        screen.filterDoctor("General Physician");
        RecyclerView list = list(screen, 2);
        waitFor(() -> texts(list).contains("Dr. Sunita Iyer"));
        list.getChildAt(1).performClick();
        assertEquals("dr.sunita.iyer", opened(screen).getStringExtra("doctorId"));
    }

    @Test
    public void leavingBeforeTheAnswerComes() {
        loginAs("CUR1000002", "ravi1234", "Ravi Kumar");
        ActivityController<DoctorListActivity> doctors = Robolectric.buildActivity(DoctorListActivity.class).setup();
        list(doctors.get(), 6);
        // First the my-doctor request is held back while the list screen is destroyed. Then a slot
        // is booked and the details screen is destroyed while the booking answer is held; the last
        // check shows the booking still reached the server as appointment 2 for Ravi.
        leave(doctors, () -> doctors.get().findViewById(R.id.menu_my_doctor).performClick());

        ActivityController<DoctorDetailsActivity> details = Robolectric.buildActivity(DoctorDetailsActivity.class,
                new Intent(context(), DoctorDetailsActivity.class).putExtra("doctorId", "dr.priya.shah")).setup();
        list(details.get(), 1).getChildAt(0).findViewById(R.id.btn_bookAppointment).performClick();
        leave(details, () -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("CUR1000002", server.find("appointments", "patientAppointmentId", "2").get("patient").getAsString());
    }

    @Test
    public void leavingTheEmptyUpcomingListBeforeTheAnswerComes() {
        loginAs("CUR1000002", "ravi1234", "Ravi Kumar");
        ActivityController<UpcomingAppointmentActivity> upcoming = Robolectric.buildActivity(UpcomingAppointmentActivity.class);
        // Here the action is setup itself, so the held request is the one the screen sends while
        // opening; Ravi has no appointments on the server, so the late answer is an empty list.
        leave(upcoming, upcoming::setup); //its request goes out as the screen opens
        assertTrue(server.findAll("appointments", "patient", "CUR1000002").isEmpty());
    }

    @Test
    public void bookForOffersOwnWhenTheCareListFails() {
        loginAs("CUR1000009", "nobody12", "Nobody"); // no such patient on the server: his care list answers 404
        DoctorDetailsActivity screen = details("dr.priya.shah");
        // The spinner is polled until it has two entries; index 1 must be the patient's own entry
        // built from the stored userId, which is offered even though the care list request failed.
        waitFor(() -> ((Spinner) list(screen, 1).getChildAt(0).findViewById(R.id.spinner_book_for)).getCount() == 2);
        assertEquals("Own(CUR1000009)", ((Spinner) list(screen, 1).getChildAt(0).findViewById(R.id.spinner_book_for)).getItemAtPosition(1));
    }

    @Test
    public void bookASlotAndItShowsInTheUpcomingList() {
        loginAs("CUR1000002", "ravi1234", "Ravi Kumar");
        DoctorDetailsActivity screen = details("dr.priya.shah");
        List<String> slot = texts(list(screen, 1));
        // Before booking, the slot row shows the clinic, its full address and the time range with
        // spaces around the dash.
        assertTrue(slot.toString(), slot.contains("Sunrise Clinic"));
        assertTrue(slot.contains("21, MG Road, Pune, Maharashtra, 411001, India"));
        assertTrue(slot.contains("12:00PM - 01:30PM"));

        // Confirming row 0 opens UpcomingAppointmentActivity and toasts the new number APT-0002;
        // started from the returned intent, the upcoming list shows the doctor, the speciality and
        // the time without spaces around the dash.
        Intent next = book(screen, 1, 0);
        assertEquals(UpcomingAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Appointment APT-0002 booked", ShadowToast.getTextOfLatestToast());
        List<String> upcoming = texts(list(start(UpcomingAppointmentActivity.class, next), 1));
        assertTrue(upcoming.toString(), upcoming.contains("Dr. Priya Shah"));
        assertTrue(upcoming.contains("Dermatologist"));
        assertTrue(upcoming.contains("12:00PM-01:30PM"));
    }

    private UpcomingAppointmentActivity cancelFirstAppointment() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        UpcomingAppointmentActivity screen = start(UpcomingAppointmentActivity.class);
        // Item index 1 of the "Cancel Appointment" dialog removes the row at once, shown by the
        // wait for 0 rows, while the server has not yet been told.
        list(screen, 1).getChildAt(0).findViewById(R.id.cancel_appointment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel Appointment", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(1);
        list(screen, 0);
        return screen;
    }

    @Test
    public void cancelCarriedOutWhenTheSnackbarCloses() {
        cancelFirstAppointment();
        // The record has no cancelId while the snackbar is up; advancing the looper clock by 4 s
        // lets it time out, and the request that follows must set cancelId to "2" and toast the
        // success text.
        assertFalse(server.find("appointments", "patientAppointmentId", "1").has("cancelId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> server.find("appointments", "patientAppointmentId", "1").has("cancelId"));
        assertEquals("2", server.find("appointments", "patientAppointmentId", "1").get("cancelId").getAsString());
        waitFor(() -> "You have successfully cancel the appointment ".equals(ShadowToast.getTextOfLatestToast()));
        UpcomingAppointmentActivity again = start(UpcomingAppointmentActivity.class);
        // A new upcoming screen after the cancel shows the empty-state text instead of rows.
        waitFor(() -> texts(again.findViewById(R.id.layout_error)).contains("No data found"));
    }

    @Test
    public void leavingRightAfterACancelStillCancels() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        ActivityController<UpcomingAppointmentActivity> upcoming = Robolectric.buildActivity(UpcomingAppointmentActivity.class).setup();
        list(upcoming.get(), 1).getChildAt(0).findViewById(R.id.cancel_appointment).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        list(upcoming.get(), 0);
        // The screen is destroyed before the snackbar's 4 s run out; the cancel must still reach
        // the server, and idle(500) lets its answer arrive with no screen left.
        upcoming.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> server.find("appointments", "patientAppointmentId", "1").has("cancelId"));
        idle(500);
    }

    @Test
    public void cancelUndone() {
        UpcomingAppointmentActivity screen = cancelFirstAppointment();
        // Tapping the snackbar action undoes the cancel: after the same 4 s the row is back and
        // the server record still has no cancelId.
        screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idle(300);
        assertTrue(texts(list(screen, 1)).contains("Dr. Rahul Desai"));
        assertFalse(server.find("appointments", "patientAppointmentId", "1").has("cancelId"));
    }

    @Test
    public void downloadOpensTheAppointmentPdf() throws Exception {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        UpcomingAppointmentActivity screen = start(UpcomingAppointmentActivity.class);
        list(screen, 1).getChildAt(0).findViewById(R.id.img_report).performClick();
        Intent view = opened(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is written to the renvorix folder under the app's external files; reading it as
        // ISO-8859-1 maps each byte to one char, so the header and the text marker can be matched
        // as strings, and the VIEW intent's URI must end with that file's name.
        File[] files = new File(screen.getExternalFilesDir(null), "renvorix").listFiles();
        String pdf = new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-1.4"));
        assertTrue(pdf.contains("(Appointment APT-0001)"));
        assertTrue(view.getData().toString().endsWith(files[0].getName()));
    }

    @Test
    public void leavingWhileTheAppointmentPdfDownloads() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        ActivityController<UpcomingAppointmentActivity> upcoming = Robolectric.buildActivity(UpcomingAppointmentActivity.class).setup();
        View report = list(upcoming.get(), 1).getChildAt(0).findViewById(R.id.img_report);
        leave(upcoming, report::performClick);
        // Utility.progressDialog is a static field, so it is read after leave and the same dialog
        // can be checked once the download's answer has arrived after the screen was destroyed.
        Dialog progress = Utility.progressDialog;
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void videoCallOpensAndEnds() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        UpcomingAppointmentActivity screen = start(UpcomingAppointmentActivity.class);
        list(screen, 1).getChildAt(0).findViewById(R.id.video_call).performClick();
        Intent intent = opened(screen);
        assertEquals(VideoCallActivity.class.getName(), intent.getComponent().getClassName());
        VideoCallActivity call = start(VideoCallActivity.class, intent);
        // The end-call button must finish the call screen.
        call.findViewById(R.id.btn_end_call).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void myServicesListTheOrdersAndADoctorRequestAddsOne() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        MyServiceActivity screen = start(MyServiceActivity.class);
        assertEquals("Services", ((CollapsingToolbarLayout) screen.findViewById(R.id.collapsableToolbar)).getTitle().toString());
        List<String> order = texts(list(screen, 1));
        assertTrue(order.toString(), order.containsAll(List.of("Nursing", "Home nurse visit", "CarePlus Home Nursing", "Work-in-progress", "SRV-0001")));

        // A one-item DoctorModel list parsed from JSON gives the adapter a doctor whose id "13"
        // matches the one passed to openDialog. Urgency index 1 must show as "(Immediate)" in the
        // new order, which gets the number SRV-0002 after the seeded SRV-0001.
        List<DoctorModel> doctors = new Gson().fromJson("[{\"id\": 13, \"doctorName\": \"Dr. Rahul Desai\"}]", new TypeToken<List<DoctorModel>>() { }.getType());
        new DoctorListRecyclerAdapterNew(screen, doctors).openDialog("13", "CUR1000001", "Dr. Rahul Desai");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt_name)).setText("Asha Verma");
        ((EditText) dialog.findViewById(R.id.edit_txt_contact)).setText("5550100201");
        ((Spinner) dialog.findViewById(R.id.spinner_urgency)).setSelection(1);
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        Intent next = opened(screen);
        assertEquals("Request SRV-0002 sent to Dr. Rahul Desai", ShadowToast.getTextOfLatestToast());
        List<String> orders = texts(list(start(MyServiceActivity.class, next), 2));
        assertTrue(orders.toString(), orders.containsAll(List.of("Doctor appointment (Immediate)", "Dr. Rahul Desai", "New")));
    }

    @Test
    public void aDoctorRequestThatCannotReachTheServerSaysSo() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        MyServiceActivity screen = start(MyServiceActivity.class);
        new DoctorListRecyclerAdapterNew(screen, null).openDialog("13", "CUR1000001", "Dr. Rahul Desai");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt_name)).setText("Asha Verma");
        ((EditText) dialog.findViewById(R.id.edit_txt_contact)).setText("5550100201");
        ((Spinner) dialog.findViewById(R.id.spinner_urgency)).setSelection(1);
        saveOffline(dialog.findViewById(R.id.dialogButtonOK), "Networrk Error");
    }

    /** A screen that takes the service address from AddressDialog. */
    public static class AddressScreen extends AppCompatActivity implements AddressDialog.AddressDialogListner {
        /**
         * Left empty: the test only needs AddressDialog to have a host that implements its
         * listener.
         */
        @Override
        public void applyTexts(String address, String city, String state, String pin, String country, String contact) {
        }
    }

    @Test
    public void addressSaveBeforeTheCitiesCameAsksForACity() {
        AddressScreen screen = Robolectric.buildActivity(AddressScreen.class).setup().get();
        // Holding the server lock keeps the city list from arriving, so the positive button is
        // pressed with no city chosen and the dialog must answer with the "Please Select a city"
        // toast.
        synchronized (server) {
            new AddressDialog().show(screen.getSupportFragmentManager(), "address");
            shadowOf(Looper.getMainLooper()).idle();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Please Select a city", ShadowToast.getTextOfLatestToast());
    }
}
