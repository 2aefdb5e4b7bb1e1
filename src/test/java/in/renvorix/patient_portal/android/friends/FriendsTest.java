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

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.friends.FriendsActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendsTest extends PortalTest {

    /** Logs in, opens Friends on the tab and waits for the row. */
    private FriendsActivity open(String userId, String password, int tab, String row) {
        loginAs(userId, password, "");
        FriendsActivity activity = start(FriendsActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> texts(activity.findViewById(R.id.container_layout)).contains(row));
        return activity;
    }

    private static List<String> list(FriendsActivity activity) {
        return texts(activity.findViewById(R.id.recyclerview));
    }

    private static void clickRow(FriendsActivity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void confirmYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void iCareForYouListsThePatientsWhoGaveMeAccess() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_i_care_for_you, "Meera Nair");
        assertEquals(List.of("Meera Nair", "CUID: CUR1000003", "DOB: 1992-07-21", "Relation : Friend"), list(activity));
    }

    @Test
    public void youCareForMeRevokesAnAccess() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_you_care_for_me, "Ravi Kumar");
        clickRow(activity, 0);
        confirmYes();
        waitFor(() -> !list(activity).contains("Ravi Kumar"));
        assertEquals("Item removed", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("accessRequests", "id", "1"));
    }

    @Test
    public void sentRequestIsListedAndCancelled() {
        FriendsActivity activity = open("CUR1000002", "ravi1234", R.id.nav_send_request, "Meera Nair");
        assertTrue(list(activity).contains("Kochi, India"));
        clickRow(activity, 0);
        confirmYes();
        waitFor(() -> !list(activity).contains("Meera Nair"));
        assertEquals("Request canceled", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("accessRequests", "id", "4"));
    }

    @Test
    public void searchGiveAccessThenTheOtherApprovesAndBothCareListsShowIt() {
        FriendsActivity asha = open("CUR1000001", "asha1234", R.id.nav_send_request, "No data found");
        ((EditText) asha.findViewById(R.id.edit_txt_search)).setText("CUR1000002");
        RecyclerView results = asha.findViewById(R.id.recycleview_search_result);
        waitFor(() -> texts(results).contains("Ravi Kumar"));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> asha.getSupportFragmentManager().findFragmentByTag("bottomSheet") != null
                && texts(asha.getSupportFragmentManager().findFragmentByTag("bottomSheet").getView()).contains("CUR1000002"));
        DialogFragment sheet = (DialogFragment) asha.getSupportFragmentManager().findFragmentByTag("bottomSheet");
        assertTrue(texts(sheet.getView()).contains("Ravi Kumar"));
        sheet.getView().findViewById(R.id.btn1).performClick();
        waitFor(() -> list(asha).contains("Ravi Kumar"));
        assertFalse(texts(asha.findViewById(R.id.container_layout)).contains("No data found"));

        // the request waits for Ravi, who approves it
        FriendsActivity ravi = open("CUR1000002", "ravi1234", R.id.nav_approve_request, "Asha Verma");
        assertTrue(list(ravi).contains("DOB: 14-Mar-1985"));
        clickRow(ravi, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> !list(ravi).contains("Asha Verma"));
        assertEquals("Request approved", ShadowToast.getTextOfLatestToast());

        open("CUR1000002", "ravi1234", R.id.nav_you_care_for_me, "Asha Verma");
        open("CUR1000001", "asha1234", R.id.nav_i_care_for_you, "Ravi Kumar");
    }

    @Test
    public void approveRequestCancelRemovesIt() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_approve_request, "Meera Nair");
        clickRow(activity, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirmYes();
        waitFor(() -> !list(activity).contains("Meera Nair"));
        assertNull(server.find("accessRequests", "id", "3"));
    }

    @Test
    public void myOwnIdIsRefused() {
        FriendsActivity activity = open("CUR1000001", "asha1234", R.id.nav_send_request, "No data found");
        ((EditText) activity.findViewById(R.id.edit_txt_search)).setText("CUR1000001");
        idle(500);
        assertEquals("You can't send request to yourself", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycleview_search_result)).getChildCount());
    }
}
