package in.renvorix.patient_portal.android.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.FriendsActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendsTest extends PortalTest {

    /** Logs in, opens Friends on the tab and waits for the row. */
    private FriendsActivity open(String userId, String password, int tab, String row) {
        // loginAs gets an empty name; only the id and password matter for these tests.
        loginAs(userId, password, "");
        FriendsActivity activity = start(FriendsActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
        // executePendingTransactions attaches the tab's fragment at once, so the wait can look
        // into container_layout. The expected text there is a row, or "No data found" for an empty
        // list.
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> texts(activity.findViewById(R.id.container_layout)).contains(row));
        return activity;
    }

    private static List<String> list(FriendsActivity activity) {
        // Every text in the recycler view, with rows flattened in order, so one row gives several
        // entries.
        return texts(activity.findViewById(R.id.recyclerview));
    }

    private static void clickRow(FriendsActivity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void confirmYes() {
        // Confirms the latest alert dialog, which is the one the last row tap opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void iCareForYouListsThePatientsWhoGaveMeAccess() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_i_care_for_you, "Meera Nair");
        // One row yields its four lines; on this tab the DOB keeps the year-month-day form.
        assertEquals(List.of("Meera Nair", "CUID: CUR1000003", "DOB: 1992-07-21", "Relation : Friend"), list(activity));
    }

    @Test
    public void youCareForMeRevokesAnAccess() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_you_care_for_me, "Ravi Kumar");
        clickRow(activity, 0);
        confirmYes();
        waitFor(() -> !list(activity).contains("Ravi Kumar"));
        assertEquals("Item removed", ShadowToast.getTextOfLatestToast());
        // The revoked access is deleted from the server, not just hidden.
        assertNull(server.find("accessRequests", "id", "1"));
    }

    @Test
    public void sentRequestIsListedAndCancelled() {
        FriendsActivity activity = open("CUR1000002", "ravi1234", R.id.nav_send_request, "Meera Nair");
        // A sent request also shows the other patient's city and country.
        assertTrue(list(activity).contains("Kochi, India"));
        clickRow(activity, 0);
        confirmYes();
        waitFor(() -> !list(activity).contains("Meera Nair"));
        assertEquals("Request canceled", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("accessRequests", "id", "4"));
    }

    /** Searches the id on the Send Request tab and gives access in the bottom sheet; the request is then listed. */
    private FriendsActivity giveAccess(String userId, String password, String to, String name) {
        // The sent-request tab must start empty for this patient, shown as "No data found".
        FriendsActivity activity = open(userId, password, R.id.nav_send_request, "No data found");
        ((EditText) activity.findViewById(R.id.edit_txt_search)).setText(to);
        RecyclerView results = activity.findViewById(R.id.recycleview_search_result);
        waitFor(() -> texts(results).contains(name));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Waits until the sheet is attached and already shows the searched id before reading it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bottomSheet") != null
                && texts(activity.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView()).contains(to));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        assertTrue(texts(sheet.getView()).contains(name));
        // btn1 gives the access; the new request then shows on the sent list.
        sheet.getView().findViewById(R.id.btn1).performClick();
        waitFor(() -> list(activity).contains(name));
        return activity;
    }

    @Test
    public void searchGiveAccessThenTheOtherApprovesAndBothCareListsShowIt() {
        FriendsActivity asha = giveAccess("CUR1000001", "asha1234", "CUR1000002", "Ravi Kumar");
        assertFalse(texts(asha.findViewById(R.id.container_layout)).contains("No data found"));

        // the request waits for Ravi, who approves it
        FriendsActivity ravi = open("CUR1000002", "ravi1234", R.id.nav_approve_request, "Asha Verma");
        // On the approve tab the DOB reads day, month name, year, unlike the form on the
        // I-care-for-you tab.
        assertTrue(list(ravi).contains("DOB: 14-Mar-1985"));
        clickRow(ravi, 0);
        // Item 0 of the row's dialog approves; item 1, used further down, cancels.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> !list(ravi).contains("Asha Verma"));
        assertEquals("Request approved", ShadowToast.getTextOfLatestToast());

        // After approval, open waits for the request on Ravi's you-care-for-me tab and on Asha's
        // I-care-for-you tab.
        open("CUR1000002", "ravi1234", R.id.nav_you_care_for_me, "Asha Verma");
        open("CUR1000001", "asha1234", R.id.nav_i_care_for_you, "Ravi Kumar");
    }

    @Test
    public void aPatientWhoSignedUpSendsARequestThatIsApproved() {
        signUp("Nora Pinto", "5550177013", 1994, 1, 9);
        // The stub gives the new patient a random password and the next free id, so both are read
        // from its record.
        waitFor(() -> server.find("patients", "mobile_number", "5550177013") != null);
        JsonObject nora = server.find("patients", "mobile_number", "5550177013");

        String noraId = nora.get("renvorix_id").getAsString();
        giveAccess(noraId, nora.get("password").getAsString(), "CUR1000003", "Meera Nair");
        // Meera's list: Ravi's seeded request, then Nora's
        FriendsActivity meera = open("CUR1000003", "meera1234", R.id.nav_approve_request, "Nora Pinto");
        clickRow(meera, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> !list(meera).contains("Nora Pinto"));
        assertEquals("Request approved", ShadowToast.getTextOfLatestToast());
        // Approval leaves the request on the server, with granted set to 1.
        assertEquals("1", server.find("accessRequests", "from", noraId).get("granted").getAsString());
    }

    @Test
    public void approveRequestCancelRemovesIt() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_approve_request, "Meera Nair");
        clickRow(activity, 0);
        // Item 1 cancels, which asks for confirmation; the request is then deleted from the
        // server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirmYes();
        waitFor(() -> !list(activity).contains("Meera Nair"));
        assertNull(server.find("accessRequests", "id", "3"));
    }

    @Test
    public void myOwnIdIsRefused() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_send_request, "No data found");
        ((EditText) activity.findViewById(R.id.edit_txt_search)).setText("CUR1000001");
        // Gives the search time to run; the app must refuse with a toast and list no result.
        idle(500);
        assertEquals("You can't send request to yourself", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycleview_search_result)).getChildCount());
    }

    /** Taps row 0 and answers its dialog, then taps row 1 before the server's reply: the reply removes row 0 only. */
    private static void replyRemovesItsOwnRow(FriendsActivity activity, Runnable answer, String first, String second) {
        clickRow(activity, 0);
        answer.run();
        // The second tap comes before the first reply. If the reply removed the row last tapped,
        // row 1 would disappear instead, and the checks below would fail.
        clickRow(activity, 1);
        waitFor(() -> !list(activity).contains(first));
        assertTrue(list(activity).contains(second));
    }

    @Test
    public void aReplyRemovesItsOwnRowThoughAnotherRowWasTappedMeanwhile() {
        // Setting granted to 0 on request 1 gives Ravi's sent list the second row the helper
        // needs, with Asha Verma first.
        server.find("accessRequests", "id", "1").addProperty("granted", "0");
        replyRemovesItsOwnRow(open("CUR1000002", "ravi1234", R.id.nav_send_request, "Meera Nair"),
                FriendsTest::confirmYes, "Asha Verma", "Meera Nair");
        server.find("accessRequests", "id", "2").addProperty("granted", "0");
        // Here the answer is the dialog's approve item rather than a yes button.
        replyRemovesItsOwnRow(open("CUR1000003", "meera1234", R.id.nav_approve_request, "Ravi Kumar"),
                () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0), "Asha Verma", "Ravi Kumar");
        // Setting granted to 1 on request 4 gives Meera's you-care-for-me tab its two rows.
        server.find("accessRequests", "id", "4").addProperty("granted", "1");
        replyRemovesItsOwnRow(open("CUR1000003", "meera1234", R.id.nav_you_care_for_me, "Ravi Kumar"),
                FriendsTest::confirmYes, "Asha Verma", "Ravi Kumar");
    }

    @Test
    public void leavingTheTabsAndTheScreenBeforeTheirEmptyListsComeKeepsTheAppRunning() {
        // Replacing accessRequests with an empty array makes every tab's reply an empty list;
        // JsonObject.add overwrites the existing member.
        server.data().add("accessRequests", new JsonArray());
        loginAs("CUR1000001", "asha1234", "");
        // The controller is kept so the activity can be paused, stopped and destroyed while the
        // replies are still due.
        ActivityController<FriendsActivity> screen = Robolectric.buildActivity(FriendsActivity.class).setup();
        for (int tab : new int[] {R.id.nav_you_care_for_me, R.id.nav_send_request, R.id.nav_approve_request}) {
            ((BottomNavigationView) screen.get().findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
            screen.get().getSupportFragmentManager().executePendingTransactions();
        }
        // Tearing the screen down before idling lets the replies arrive after destroy; the test
        // passes if nothing throws.
        screen.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void closingTheSheetBeforeTheAccessIsSentKeepsTheAppRunning() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_send_request, "No data found");
        ((EditText) activity.findViewById(R.id.edit_txt_search)).setText("CUR1000002");
        RecyclerView results = activity.findViewById(R.id.recycleview_search_result);
        waitFor(() -> texts(results).contains("Ravi Kumar"));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bottomSheet") != null
                && texts(activity.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView()).contains("CUR1000002"));
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        sheet.getView().findViewById(R.id.btn1).performClick();
        // Dismisses the sheet right after the give-access click, before the server has answered.
        sheet.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Once the request is on the server, idling lets its reply reach the closed sheet.
        waitFor(() -> server.find("accessRequests", "to", "CUR1000002") != null);
        idle(500);
    }
}
