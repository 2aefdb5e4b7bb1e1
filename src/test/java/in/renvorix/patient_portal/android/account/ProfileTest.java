package in.renvorix.patient_portal.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.profile.ProfileActivity;
import in.renvorix.patient_portal.android.activities.profile.UpdateProfileActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AccountTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the drop-down offers the choices (as loaded from the server). */
    private static void waitForChoices(UpdateProfileActivity edit, int id, String... choices) {
        // The check passes only when the adapter holds exactly the given choices in that order; a
        // missing adapter or a different count fails it.
        AutoCompleteTextView field = edit.findViewById(id);
        waitFor(() -> {
            ListAdapter adapter = field.getAdapter();
            if (adapter == null || adapter.getCount() != choices.length) {
                return false;
            }
            for (int i = 0; i < choices.length; i++) {
                if (!choices[i].equals(adapter.getItem(i))) {
                    return false;
                }
            }
            return true;
        });
    }

    private UpdateProfileActivity editAddress() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        UpdateProfileActivity edit = start(UpdateProfileActivity.class);
        // The city field shows Pune once the patient's profile has been loaded into the form.
        waitFor(() -> text(edit, R.id.txt_city).equals("Pune"));
        // The lists asked for on opening come in any order; an answer that came late would overwrite a later choice's list.
        for (int id : new int[] {R.id.txt_country, R.id.txt_state, R.id.txt_city}) {
            waitFor(() -> ((AutoCompleteTextView) edit.findViewById(id)).getAdapter() != null);
        }
        return edit;
    }

    @Test
    public void profileShowsThePatient() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        ProfileActivity profile = start(ProfileActivity.class);
        waitFor(() -> text(profile, R.id.txt_username).equals("Asha Verma"));
        assertEquals("12 Lake Road, Pune, Maharashtra, India, 411001", text(profile, R.id.txt_address));
        // The expected age is the current year minus the birth year 1985, so the check holds in
        // any year.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1985) + "Yrs", text(profile, R.id.txt_age));
        assertEquals("58Kg", text(profile, R.id.txt_weight));
        assertEquals("162Cm", text(profile, R.id.txt_height));
        assertEquals("B+", text(profile, R.id.txt_bloodGroup));
        click(profile, R.id.layout_profile_img);
        assertEquals(UpdateProfileActivity.class, classOf(shadowOf(profile).getNextStartedActivity()));
        click(profile, R.id.layout_swich_user);
        // The switch-user dialog lists the logged-in patient first.
        assertEquals("Asha Verma", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    @Test
    public void editedAddressIsKeptAndShown() {
        UpdateProfileActivity edit = editAddress();
        // "India", typed in by the profile, may already filter the country list.
        assertEquals("India", ((AutoCompleteTextView) edit.findViewById(R.id.txt_country)).getAdapter().getItem(0));
        type(edit, R.id.txt_address_field, "7 River Road");
        // Typing Kerala makes the app ask for its cities; the stub matches stateName without
        // regard to case.
        type(edit, R.id.txt_state, "Kerala");
        waitForChoices(edit, R.id.txt_city, "Kochi", "Thiruvananthapuram");
        type(edit, R.id.txt_city, "Kochi");
        type(edit, R.id.txt_pinCode, "682002");
        type(edit, R.id.txt_policeStation, "Ernakulam");
        // Saving goes through the menu's tick item; clickMenuItem returns false if the menu has no
        // such item.
        assertTrue(shadowOf(edit).clickMenuItem(R.id.menu_correct));
        waitFor(edit::isFinishing);
        // The stub stores the city as sent, under present_address_city.
        assertEquals("Kochi", patient("CUR1000001", "present_address_city"));

        ProfileActivity profile = start(ProfileActivity.class);
        // The profile joins address, city, state, country and pin code with commas.
        waitFor(() -> text(profile, R.id.txt_address).equals("7 River Road, Kochi, Kerala, India, 682002"));
    }

    @Test
    public void aCountryWithOneStateOffersThatState() {
        UpdateProfileActivity edit = editAddress();
        // Singapore has one state, and that state has one city, both named Singapore, so each list
        // must hold exactly that single choice.
        type(edit, R.id.txt_country, "Singapore");
        waitForChoices(edit, R.id.txt_state, "Singapore");
        type(edit, R.id.txt_state, "Singapore");
        waitForChoices(edit, R.id.txt_city, "Singapore");
    }
}
