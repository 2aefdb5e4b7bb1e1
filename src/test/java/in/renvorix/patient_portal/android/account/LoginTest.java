package in.renvorix.patient_portal.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTest {

    /**
     * Fills both fields and clicks login; callers then wait for the screen it starts or the error
     * it shows.
     */
    private LoginActivity login(String id, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username_field, id);
        type(login, R.id.password_field, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginKeepsThePatientAndOpensHome() {
        // The request's query is logged, so the username must appear in the log but the password
        // must not.
        String log = printed(() -> login("CUR1000001", "asha1234"));
        assertTrue(log.contains("loginCheck?username=CUR1000001"));
        assertFalse(log.contains("asha1234"));
        assertEquals(HomeActivity.class, classOf(nextStarted()));
        assertEquals("CUR1000001", DataProcessor.getStr("userId"));
        assertEquals("Asha Verma", DataProcessor.getStr("userName"));
        assertTrue(DataProcessor.isDataContain());
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("CUR1000001", "asha9999");
        // The stub answers FAIL when the password differs, so the app must show this toast and
        // start nothing.
        waitFor(() -> "Invalid Username and Password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fieldsAreCheckedBeforeAsking() {
        LoginActivity login = login("", "");
        assertEquals("Please provide the above details", ShadowToast.getTextOfLatestToast());
        assertEquals("Invalid Username", ((EditText) login.findViewById(R.id.username_field)).getError().toString());
        // A nine-character id (one short of CUR1000001), and then a three-letter password, are
        // each refused by the screen itself.
        login = login("CUR100000", "asha1234");
        assertEquals("Invalid Username", ((EditText) login.findViewById(R.id.username_field)).getError().toString());
        login = login("CUR1000001", "ash");
        assertEquals("Invalid Password", ((EditText) login.findViewById(R.id.password_field)).getError().toString());
        // Waits 300 ms so that a request started by mistake would have had time to open a screen.
        idle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eyeTogglesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.password_field);
        // The first click shows the text (no transformation); the second masks it again.
        click(login, R.id.toogle_password);
        assertNull(password.getTransformationMethod());
        click(login, R.id.toogle_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void signUpCreatesThePatientAndOpensLogin() {
        // The log must hold none of the name, the number or the formatted birth date.
        String log = printed(() -> signUp("Kiran Rao", "5550100204", 1990, 7, 5));
        assertFalse(log.contains("Kiran") || log.contains("5550100204") || log.contains("05-08-1990"));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class, classOf(next));
        assertEquals(1, next.getIntExtra("activity", 0));
        // The stub numbers new patients CUR + (1000001 + patients already kept), so with three
        // seeded ones Kiran becomes CUR1000004. The name is split at its first space.
        assertEquals("Kiran", patient("CUR1000004", "first_Name"));
        // signUp's month 7 comes out as 08, so the month is counted from 0 (August), and day 5
        // comes out as 05.
        assertEquals("05-08-1990", patient("CUR1000004", "dob"));
        assertEquals("F", patient("CUR1000004", "sex"));
        assertEquals("5550100204", patient("CUR1000004", "mobile_number"));
    }

    @Test
    @Config(qualifiers = "hi")
    public void signUpOnAPhoneInHindiSendsTheBirthDateAsNumbers() {
        // With the hi locale, the birth date must still reach the server in the same digits and
        // order as in the default locale.
        signUp("Kiran Rao", "5550100204", 1990, 7, 5);
        nextStarted();
        assertEquals("05-08-1990", patient("CUR1000004", "dob"));
    }
}
