/*
 * Robolectric tests of the self-care screens and their add forms for blood pressure, sugar, pulse,
 * temperature and SpO2. Every test logs in first, then opens a screen or hosts a form fragment
 * over one. It sets seek bars, radio buttons and the date and time pickers, presses a save button,
 * and checks the toast, the list texts, or the last record in the server's selfcare_ collection
 * for that kind. Helpers are shared across forms: filled and save fit any layout, and form builds
 * a form from a class-name suffix, so one loop can cover the forms of several packages. Tests that
 * leave a screen mid-save have nothing to assert but that nothing throws and that the server still
 * stored the saves.
 */
package in.renvorix.patient_portal.android.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.self_care_new.SelfCareActivityNew;
import in.renvorix.patient_portal.android.activities.self_care_new.bloodpressure.AddBloodPressureFragment;
import in.renvorix.patient_portal.android.activities.self_care_new.temperature.AddTemperatureFragment;
import in.renvorix.patient_portal.android.activities.selfcare.SelfCareActivity;
import in.renvorix.patient_portal.android.activities.selfcare.SelfCareActivityOld;
import in.renvorix.patient_portal.android.activities.selfcare.SelfCareMainActivity;
import in.renvorix.patient_portal.android.utility.Utility;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h1200dp")
public class SelfCareTest extends PortalTest {

    @Before
    public void login() {
        // Runs before each test, so every screen started below already has a logged-in patient.
        loginAs("CUR1000001", "asha1234", "Asha Verma");
    }

    /** The visible texts of the screen's list once it shows the text. */
    static String listShows(Activity screen, String text) {
        waitFor(() -> texts(screen.findViewById(R.id.recyclerview)).contains(text));
        // Returned as the list's toString so tests can check the leading texts with startsWith on
        // the bracketed form.
        return texts(screen.findViewById(R.id.recyclerview)).toString();
    }

    static void more(Activity screen, int item) {
        // Pulse, temperature and SpO2 tabs sit behind the more button; its popup item is fired
        // through the shadow's listener.
        screen.findViewById(R.id.navigation_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static View addDialog(AppCompatActivity screen) {
        // Waits for any earlier dialog tagged "tag" to go first, so one still closing after a save
        // is not taken for the new one.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("tag") == null);
        screen.findViewById(R.id.btn_add).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("tag") != null);
        // The dialog fragment's own view, so fields are found inside the form and not elsewhere on
        // the screen.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tag")).getView();
    }

    static void seek(View form, int seekBar, int progress) {
        ((SeekBar) form.findViewById(seekBar)).setProgress(progress);
    }

    static void choose(View form, int index) {
        ((RadioButton) ((RadioGroup) form.findViewById(R.id.radio_group)).getChildAt(index)).setChecked(true);
    }

    private JsonObject last(String kind) {
        JsonArray stored = server.list("selfcare_" + kind);
        // Most recently added record of the kind; an empty collection makes get(-1) throw.
        return stored.get(stored.size() - 1).getAsJsonObject();
    }

    static void saved() {
        // Used by forms whose save shows this toast once the server has answered.
        waitFor(() -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the date and then the time in the form's pickers, as a patient does. */
    static void pick(View form, int year, int month, int day, int hour, int minute) {
        pickDate(form.findViewById(R.id.layout_datepicker), year, month, day);
        // Once the date is set the form opens its time picker, which is then the latest dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the time callback reach the form before the test presses save.
        idle(50);
    }

    /** Shows the fragment over the screen and returns its view. */
    static View host(AppCompatActivity screen, Fragment fragment) {
        // commitNow adds the fragment at once, so its view exists when returned.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** A new self care form of the class named below activities. */
    static Fragment form(String name) throws Exception {
        // Needs a public no-argument constructor; a missing class or constructor throws and fails
        // the test.
        return (Fragment) Class.forName("in.renvorix.patient_portal.android.activities." + name).getDeclaredConstructor().newInstance();
    }

    /** Moves each seek bar of the form to 60 and picks its first category, as a patient fills it in. */
    static View filled(View form) {
        for (int bar : new int[] {R.id.seekbar1, R.id.seekbar_systolic_pressure, R.id.seekbar_diastolic_pressure,
                R.id.seekbar_blood_sugar, R.id.seekbar_pulse, R.id.seekbar_temperature}) {
            // Each form has only some of these bars, so only those present are moved.
            if (form.findViewById(bar) != null) {
                seek(form, bar, 60);
            }
        }
        if (form.findViewById(R.id.radio_group) != null) {
            choose(form, 0);
        }
        return form;
    }

    /** The form's save button: Add on the old forms, Save on the new ones. */
    static View save(View form) {
        // btn_save when the form has it, otherwise btn_add.
        return form.findViewById(R.id.btn_save) != null ? form.findViewById(R.id.btn_save) : form.findViewById(R.id.btn_add);
    }

    @Test
    public void bloodPressureIsAddedListedAndComesBackFromTheServer() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        listShows(screen, "122/80");
        View form = addDialog(screen);
        // Progress 60 and 45 are expected to be listed as 130/85 and stored with diastolic 85.
        seek(form, R.id.seekbar_systolic_pressure, 60);
        seek(form, R.id.seekbar_diastolic_pressure, 45);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        saved();
        listShows(screen, "130/85");
        assertEquals("85", last("blood").get("diastolicPressure").getAsString());
        assertEquals("CUR1000001", last("blood").get("patient").getAsString());

        // A second start shows the reading again from the server's answer, listed first.
        SelfCareActivityNew again = start(SelfCareActivityNew.class);
        assertTrue(listShows(again, "130/85").startsWith("[Systolic / Diastolic Pressure, 130/85"));
    }

    @Test
    public void bloodPressureFormsSaveThePickedDateAndTime() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        listShows(screen, "122/80");
        View form = addDialog(screen);
        seek(form, R.id.seekbar_systolic_pressure, 50);
        // GregorianCalendar counts months from zero, so the month 5 picked here shows as 06 in the
        // rows.
        pick(form, 2024, 5, 20, 9, 30);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        saved();
        assertEquals(new GregorianCalendar(2024, 5, 20, 9, 30).getTimeInMillis(), last("blood").get("createDate").getAsLong());

        View add = host(screen, new AddBloodPressureFragment());
        seek(add, R.id.seekbar_systolic_pressure, 60);
        pick(add, 2024, 5, 22, 18, 5);
        add.findViewById(R.id.btn_save).performClick();
        // 4 records: the 2 already there, the dialog's save and this fragment's save.
        waitFor(() -> server.list("selfcare_blood").size() == 4);
        assertEquals(new GregorianCalendar(2024, 5, 22, 18, 5).getTimeInMillis(), last("blood").get("createDate").getAsLong());
        String rows = listShows(start(SelfCareActivityNew.class), "130/40");
        // Rows come newest first by picked date, so the fragment's later pick leads and the
        // dialog's reading follows.
        assertTrue(rows, rows.startsWith("[Systolic / Diastolic Pressure, 130/40, mmHg, 22-06-2024"));
        assertTrue(rows, rows.contains("120/40, mmHg, 20-06-2024"));
    }

    @Test
    public void sugarPulseAndTemperatureFormsSaveThePickedDateAndTime() {
        // Built in the default time zone, the same one the pickers' values are compared in.
        long picked = new GregorianCalendar(2024, 5, 20, 9, 30).getTimeInMillis();
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        View sugar = addDialog(screen);
        choose(sugar, 0);
        seek(sugar, R.id.seekbar_blood_sugar, 40);
        pick(sugar, 2024, 5, 20, 9, 30);
        sugar.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_sugar").size() == 3);
        assertEquals(picked, last("sugar").get("dateOfEntry").getAsLong());

        more(screen, R.id.navigation_pulse);
        listShows(screen, "76");
        View pulse = addDialog(screen);
        seek(pulse, R.id.seekbar_pulse, 10);
        pick(pulse, 2024, 5, 20, 9, 30);
        pulse.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_rate").size() == 2);
        assertEquals(picked, last("rate").get("createDate").getAsLong());

        more(screen, R.id.navigation_temp);
        listShows(screen, "98.4");
        View temperature = addDialog(screen);
        seek(temperature, R.id.seekbar_temperature, 30);
        pick(temperature, 2024, 5, 20, 9, 30);
        temperature.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_temp").size() == 2);
        assertEquals(picked, last("temp").get("createDate").getAsLong());

        // The temperature fragment is also hosted directly, over the screen, and must store the
        // same picked time.
        View add = host(screen, new AddTemperatureFragment());
        seek(add, R.id.seekbar_temperature, 80);
        pick(add, 2024, 5, 20, 9, 30);
        add.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_temp").size() == 3);
        assertEquals(picked, last("temp").get("createDate").getAsLong());
    }

    @Test
    public void aSaveThatCannotReachTheServerSaysSo() throws Exception {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        View sugar = addDialog(screen);
        choose(sugar, 0);
        seek(sugar, R.id.seekbar_blood_sugar, 40);
        saveOffline(sugar.findViewById(R.id.fullscreen_dialog_action), "Network Error");
        // Closing the sugar dialog frees the "tag" slot that addDialog waits on before opening the
        // pulse form.
        sugar.findViewById(R.id.fullscreen_dialog_close).performClick();

        more(screen, R.id.navigation_pulse);
        listShows(screen, "76");
        View pulse = addDialog(screen);
        seek(pulse, R.id.seekbar_pulse, 10);
        saveOffline(pulse.findViewById(R.id.btn_save), "Network Error");

        View temperature = host(screen, new AddTemperatureFragment());
        seek(temperature, R.id.seekbar_temperature, 80);
        // The expected text here is "Network error", not "Network Error"; each form shows its own
        // spelling.
        saveOffline(temperature.findViewById(R.id.btn_save), "Network error");
        for (String name : new String[] {"self_care_new.bloodpressure.DialogAddBloodPressureFragment",
                "self_care_new.bloodsugar.AddBloodSugarFragment", "self_care_new.pulse.AddPulseRateFragment"}) {
            // Each form is built, filled, hosted and saved offline in one chain; the expected
            // message depends on whether the class name contains "Pressure".
            saveOffline(save(filled(host(screen, form(name)))), name.contains("Pressure") ? "Network error" : "Network Error");
        }
    }

    @Test
    public void systolicBelowDiastolicIsRefused() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        View form = addDialog(screen);
        // Only diastolic is moved; systolic stays where it starts, below diastolic.
        seek(form, R.id.seekbar_diastolic_pressure, 50);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        idle(300);
        assertEquals("Systolic pressure must be greater than diastolic pressure", ShadowToast.getTextOfLatestToast());
        // No request was made, so the collection still holds its 2 records.
        assertEquals(2, server.list("selfcare_blood").size());
    }

    @Test
    public void bloodSugarIsAddedAndListed() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        View form = addDialog(screen);
        // Radio index 1 is expected to be stored as the "Random" category, and progress 70 listed
        // as 120.
        choose(form, 1);
        seek(form, R.id.seekbar_blood_sugar, 70);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        saved();
        listShows(screen, "120");
        assertEquals("Random", last("sugar").get("category").getAsString());
    }

    @Test
    public void bloodSugarWithoutCategoryIsRefused() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        View form = addDialog(screen);
        seek(form, R.id.seekbar_blood_sugar, 70);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        idle(300);
        // No category was chosen, so the toast refuses the save before any request.
        assertEquals("Please Choose a sugar category", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.list("selfcare_sugar").size());
    }

    @Test
    public void pulseIsAddedAndListed() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        more(screen, R.id.navigation_pulse);
        listShows(screen, "76");
        View form = addDialog(screen);
        seek(form, R.id.seekbar_pulse, 22);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        listShows(screen, "72");
        // Progress 22 is listed and stored as pulse 72.
        assertEquals("72", last("rate").get("pulserate").getAsString());
    }

    @Test
    public void temperatureIsAddedAndListed() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        more(screen, R.id.navigation_temp);
        listShows(screen, "98.4");
        View form = addDialog(screen);
        seek(form, R.id.seekbar_temperature, 10);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        saved();
        listShows(screen, "96.0");
        // Progress 10 is listed as 96.0 and stored with "F" under the mesaaure key.
        assertEquals("F", last("temp").get("mesaaure").getAsString());
    }

    @Test
    public void spo2IsAddedAndListed() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        more(screen, R.id.navigation_spo2);
        listShows(screen, "97");
        screen.findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("94");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(listShows(screen, "94").startsWith("[SpO2, 94, %"));
        assertEquals("94", last("spo2").get("spo2Value").getAsString());
    }

    @Test
    public void theSaveButtonOfEachAddDialogSaves() {
        SelfCareActivityNew screen = start(SelfCareActivityNew.class);
        // btn_save, not the toolbar action, must also save; each step waits on the collection size
        // growing by one.
        addDialog(screen).findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_blood").size() == 3);

        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        View sugar = addDialog(screen);
        choose(sugar, 0);
        seek(sugar, R.id.seekbar_blood_sugar, 40);
        sugar.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_sugar").size() == 3);

        more(screen, R.id.navigation_pulse);
        listShows(screen, "76");
        View pulse = addDialog(screen);
        seek(pulse, R.id.seekbar_pulse, 10);
        pulse.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_rate").size() == 2);

        more(screen, R.id.navigation_temp);
        listShows(screen, "98.4");
        View temperature = addDialog(screen);
        seek(temperature, R.id.seekbar_temperature, 30);
        temperature.findViewById(R.id.btn_save).performClick();
        waitFor(() -> server.list("selfcare_temp").size() == 2);
    }

    @Test
    public void selfCareActivitySugarFormSavesAndShowsTheList() {
        SelfCareActivity screen = start(SelfCareActivity.class);
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        idle(100);
        // SelfCareActivity shows its form inline in container_layout instead of as a dialog.
        View form = screen.findViewById(R.id.container_layout);
        choose(form, 2);
        // On this form radio index 2 is Post Meal and progress 100 is listed as 120.
        seek(form, R.id.seekbar1, 100);
        form.findViewById(R.id.btn_add).performClick();
        saved();
        assertTrue(listShows(screen, "120").startsWith("[Post Meal, 120"));
    }

    @Test
    public void selfCareActivityPressureFormSavesThePickedDateAndShowsTheList() {
        SelfCareActivity screen = start(SelfCareActivity.class);
        idle(100);
        View form = screen.findViewById(R.id.container_layout);
        seek(form, R.id.seekbar_systolic_pressure, 80);
        seek(form, R.id.seekbar_diastolic_pressure, 45);
        pick(form, 2024, 5, 20, 9, 30);
        form.findViewById(R.id.btn_add).performClick();
        saved();
        assertEquals(new GregorianCalendar(2024, 5, 20, 9, 30).getTimeInMillis(), last("blood").get("createDate").getAsLong());
        String rows = listShows(screen, "130/85");
        assertTrue(rows, rows.contains("20-06-2024"));
    }

    @Test
    public void selfCareActivityOldListsEachKindAndTheFabAddsATemperature() {
        SelfCareActivityOld screen = start(SelfCareActivityOld.class);
        listShows(screen, "122/80");
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        more(screen, R.id.navigation_temp);
        listShows(screen, "98.4");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab_btn).getVisibility());
        screen.findViewById(R.id.fab_btn).performClick();
        idle(100);
        // On the old temperature form progress 300 is listed as 100.0.
        seek(screen.findViewById(R.id.container_layout), R.id.seekbar1, 300);
        screen.findViewById(R.id.btn_add).performClick();
        saved();
        listShows(screen, "100.0");
    }

    @Test
    public void selfCareMainActivitySugarFormSavesIntoItsOwnContainer() {
        SelfCareMainActivity screen = start(SelfCareMainActivity.class);
        listShows(screen, "122/80");
        screen.findViewById(R.id.navigation_blood_sugar).performClick();
        listShows(screen, "Post Meal");
        screen.findViewById(R.id.fab_btn).performClick();
        idle(100);
        // SelfCareMainActivity puts its form in fragment_container; radio 0 is Fasting and
        // progress 80 is listed as 100.
        View form = screen.findViewById(R.id.fragment_container);
        choose(form, 0);
        seek(form, R.id.seekbar1, 80);
        form.findViewById(R.id.btn_add).performClick();
        saved();
        assertTrue(listShows(screen, "100").startsWith("[Fasting, 100"));
    }

    @Test
    public void oldPulseRowsShowTheirOwnDates() {
        SelfCareActivityOld screen = start(SelfCareActivityOld.class);
        more(screen, R.id.navigation_pulse);
        // The pulse row must show the date of its own reading and not that of another reading.
        String row = listShows(screen, "76");
        assertTrue(row, row.contains("01-06-2024"));
        assertFalse(row, row.contains("08-06-2024"));
    }

    @Test
    public void oldListServerErrorHidesTheProgressDialog() {
        // An empty record in the temperature collection makes the list answer an error.
        server.list("selfcare_temp").add(new JsonObject());
        SelfCareActivityOld screen = start(SelfCareActivityOld.class);
        waitFor(() -> screen.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        // Utility.progressDialog is a static field, so the dialog checked is the one the error
        // path was expected to close.
        assertFalse(Utility.progressDialog.isShowing());
    }

    @Test
    public void leavingAFormBeforeItsSaveIsAnsweredKeepsTheAppRunning() throws Exception {
        for (String name : new String[] {"selfcare.bloodpressure.AddBloodPressureFragment", "selfcare.bloodsugar.AddBloodSugarFragment",
                "selfcare.pulserate.AddPulseRateFragment", "selfcare.temperature.AddTemperatureFragment",
                "self_care_new.bloodpressure.DialogAddBloodPressureFragment", "self_care_new.bloodsugar.DialogAddBloodSugarFragment",
                "self_care_new.pulse.DialogAddPulseRateFragment", "self_care_new.temperature.DialogAddTemperatureFragment",
                "self_care_new.bloodpressure.AddBloodPressureFragment", "self_care_new.bloodsugar.AddBloodSugarFragment",
                "self_care_new.pulse.AddPulseRateFragment", "self_care_new.temperature.AddTemperatureFragment"}) {
            // A fresh SelfCareActivity for each form, so leave takes down only the screen hosting
            // that form.
            ActivityController<SelfCareActivity> screen = Robolectric.buildActivity(SelfCareActivity.class).setup();
            View form = filled(host(screen.get(), form(name)));
            leave(screen, () -> save(form).performClick());
        }
        // 5 blood records: the 2 already there plus one from each of the three pressure forms,
        // stored though each screen was gone.
        assertEquals(5, server.list("selfcare_blood").size());
    }

    @Test
    public void anAddDialogMadeAgainWhenTheScreenTurnsStillSaves() {
        int[] tabs = {R.id.navigation_blood_pressure, R.id.navigation_blood_sugar, R.id.navigation_pulse, R.id.navigation_temp};
        String[] rows = {"122/80", "Post Meal", "76", "98.4"};
        String[] kinds = {"blood", "sugar", "rate", "temp"};
        for (int i = 0; i < 4; i++) {
            ActivityController<SelfCareActivityNew> screen = Robolectric.buildActivity(SelfCareActivityNew.class).setup();
            // Tab 0 is the screen's default; tab 1 is on the bottom bar, tabs 2 and 3 are behind
            // more.
            if (i == 1) {
                screen.get().findViewById(tabs[i]).performClick();
            } else if (i > 1) {
                more(screen.get(), tabs[i]);
            }
            listShows(screen.get(), rows[i]);
            addDialog(screen.get());
            // recreate rebuilds the activity; the fragment manager restores the dialog under the
            // same tag, and the form is read from that new instance.
            screen.recreate();
            View form = filled(((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("tag")).getView());
            // Counted just before the save, so the check does not depend on how many records the
            // collection held.
            int stored = server.list("selfcare_" + kinds[i]).size();
            form.findViewById(R.id.fullscreen_dialog_action).performClick();
            waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("tag") == null);
            assertEquals(stored + 1, server.list("selfcare_" + kinds[i]).size());
        }
    }

    @Test
    public void oldTemperatureFormColoursTheTemperatureItShows() throws Exception {
        View form = host(start(SelfCareActivity.class), form("selfcare.temperature.AddTemperatureFragment"));
        seek(form, R.id.seekbar1, 293);
        assertEquals("98.6", ((TextView) form.findViewById(R.id.txt_result)).getText().toString());
        // getCurrent takes the drawable shown now, since the thumb can be a state list; 98.6 is
        // expected to colour it green.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), ((SeekBar) form.findViewById(R.id.seekbar1)).getThumb().getCurrent().getColorFilter());
    }

    @Test
    public void theOtherSugarPulseAndTemperatureFormsSaveThePickedDateAndTime() throws Exception {
        // Each pair is a form class suffix and its kind, the part after selfcare_ in the
        // collection name.
        String[][] forms = {{"selfcare.bloodsugar.AddBloodSugarFragment", "sugar"}, {"selfcare.pulserate.AddPulseRateFragment", "rate"},
                {"selfcare.temperature.AddTemperatureFragment", "temp"}, {"self_care_new.bloodsugar.AddBloodSugarFragment", "sugar"},
                {"self_care_new.pulse.AddPulseRateFragment", "rate"}};
        for (String[] form : forms) {
            int stored = server.list("selfcare_" + form[1]).size();
            View view = filled(host(start(SelfCareActivity.class), form(form[0])));
            pick(view, 2024, 5, 20, 9, 30);
            save(view).performClick();
            // stored is read before the form is hosted, so exactly one new record is awaited.
            waitFor(() -> server.list("selfcare_" + form[1]).size() == stored + 1);
            // The form name as message shows which form stored another time.
            assertEquals(form[0], new GregorianCalendar(2024, 5, 20, 9, 30).getTimeInMillis(), last(form[1]).get("createDate").getAsLong());
        }
    }
}
