/*
 * Robolectric tests of the my-health screen. Each test logs in, starts the screen and clicks one
 * tab, then reads either the visit and medicine list texts or the values behind the line charts.
 * lines turns a chart's MPAndroidChart data into one list of y values per data set, in data-set
 * order, so whole charts compare as strings. One test first saves blood pressure readings through
 * the self-care screen and then expects the chart to show only the last ten. The last test has no
 * assertions and passes if an error answer arriving after the screen is gone throws nothing.
 */
package in.renvorix.patient_portal.android.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.myhealth.MyHealthActivity;
import in.renvorix.patient_portal.android.activities.self_care_new.SelfCareActivityNew;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyHealthTest extends PortalTest {

    /**
     * Logs in before starting the screen, then clicks the given tab id to switch to that tab.
     */
    private MyHealthActivity open(String id, String password, String name, int tab) {
        loginAs(id, password, name);
        MyHealthActivity screen = start(MyHealthActivity.class);
        screen.findViewById(tab).performClick();
        return screen;
    }

    private List<String> listShows(MyHealthActivity screen, String text) {
        // Waits until the text is listed, then reads the list again so the rows returned include
        // it.
        waitFor(() -> texts(screen.findViewById(R.id.recyclerview)).contains(text));
        return texts(screen.findViewById(R.id.recyclerview));
    }

    /** The y values of each line of a chart, once the graph has its data. */
    private static List<List<Float>> lines(MyHealthActivity screen, int chart) {
        // Both the chart view and its data appear only after the tab's request is answered, so
        // both are waited on.
        waitFor(() -> screen.findViewById(chart) != null && ((LineChart) screen.findViewById(chart)).getData() != null);
        List<List<Float>> lines = new ArrayList<>();
        for (ILineDataSet set : ((LineChart) screen.findViewById(chart)).getData().getDataSets()) {
            List<Float> values = new ArrayList<>();
            for (Entry entry : set.getEntries()) {
                // Only y values are kept; x values and labels are not compared.
                values.add(entry.getY());
            }
            lines.add(values);
        }
        return lines;
    }

    @Test
    public void medicalHistoryListsThePatientsVisits() {
        List<String> rows = listShows(open("CUR1000001", "asha1234", "Asha Verma", R.id.menu_medical_history), "Dr. Sameer Joshi");
        // Passing rows.toString() as the message prints the whole list if a visit is missing.
        assertTrue(rows.toString(), rows.containsAll(List.of("Dr. Kavita Rao", "12-May-2024", "Headache, Dizziness", "Hypertension", "Viral fever")));
        // Bronchitis is expected not to be listed for this patient.
        assertFalse(rows.contains("Bronchitis"));
    }

    @Test
    public void currentMedicinesLeaveOutThoseNoLongerCurrent() {
        MyHealthActivity screen = open("CUR1000001", "asha1234", "Asha Verma", R.id.menu_current_medicine);
        List<String> rows = listShows(screen, "Cough Syrup");
        assertTrue(rows.contains("Amlodipine 5mg"));
        assertFalse(rows.contains("Paracetamol 500mg"));
        // findViewById returns the first match in the view tree, so this is the icon of the first
        // medicine row.
        ImageView icon = screen.findViewById(R.id.recyclerview).findViewById(R.id.medicine_icon);
        assertEquals(R.drawable.ic_medicine_tablets, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSingleCurrentMedicineIsListed() {
        MyHealthActivity screen = open("CUR1000002", "ravi1234", "Ravi Kumar", R.id.menu_current_medicine);
        assertFalse(listShows(screen, "Salbutamol").contains("Azithromycin 500mg"));
        // With a single current medicine the error layout stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void graphShowsThePressuresAndSugarsSaved() {
        MyHealthActivity screen = open("CUR1000001", "asha1234", "Asha Verma", R.id.menu_chart);
        // The first chart holds two lines, systolic then diastolic, each in saved order; the
        // second chart holds a single sugar line.
        assertEquals("[[128.0, 122.0], [84.0, 80.0]]", lines(screen, R.id.lineChart).toString());
        assertEquals("[[96.0, 142.0]]", lines(screen, R.id.lineChart2).toString());
    }

    @Test
    public void graphFollowsAReadingJustSavedAndKeepsTheLastTen() {
        // Ten readings, systolic 110 to 119, each one millisecond later than the one before.
        for (int i = 0; i < 10; i++) {
            JsonObject reading = new JsonObject();
            reading.addProperty("patient", "CUR1000001");
            reading.addProperty("systolicPressure", String.valueOf(110 + i));
            reading.addProperty("diastolicPressure", "70");
            reading.addProperty("createDate", 1718000000000L + i);
            server.list("selfcare_blood").add(reading);
        }
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        SelfCareActivityNew selfCare = start(SelfCareActivityNew.class);
        // 119/70 is the last of the ten, so once it is listed all ten are loaded.
        waitFor(() -> texts(selfCare.findViewById(R.id.recyclerview)).contains("119/70"));
        selfCare.findViewById(R.id.btn_add).performClick();
        waitFor(() -> selfCare.getSupportFragmentManager().findFragmentByTag("tag") != null);
        View form = ((DialogFragment) selfCare.getSupportFragmentManager().findFragmentByTag("tag")).getView();
        ((SeekBar) form.findViewById(R.id.seekbar_systolic_pressure)).setProgress(80);
        form.findViewById(R.id.fullscreen_dialog_action).performClick();
        // The ten added readings, the new one, and the 2 records already in the collection make
        // 13.
        waitFor(() -> server.list("selfcare_blood").size() == 13);

        MyHealthActivity screen = open("CUR1000001", "asha1234", "Asha Verma", R.id.menu_chart);
        List<Float> systolic = lines(screen, R.id.lineChart).get(0);
        // Of the readings in the collection only ten are charted: 111 to 119 and the new 150, so
        // 110 and the two earlier readings are left out.
        assertEquals(10, systolic.size());
        assertEquals(111f, systolic.get(0), 0);
        assertEquals(150f, systolic.get(9), 0);
    }

    @Test
    public void leavingTheGraphBeforeItsErrorAnswerComes() {
        server.list("selfcare_blood").add(new JsonObject()); //a reading of no patient: the stand-in's graph answer is an error
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        ActivityController<MyHealthActivity> screen = Robolectric.buildActivity(MyHealthActivity.class).setup();
        // The chart tab is clicked while answers are held back and the screen is left before its
        // error answer comes.
        leave(screen, () -> screen.get().findViewById(R.id.menu_chart).performClick());
    }
}
