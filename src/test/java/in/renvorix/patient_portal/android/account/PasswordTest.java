package in.renvorix.patient_portal.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.error.NetworkErrorActivity;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.login.ChangePasswordActivity;
import in.renvorix.patient_portal.android.activities.login.ForgotPasswordActivity;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;
import in.renvorix.patient_portal.android.activities.login.ResetPasswordActivity;
import in.renvorix.patient_portal.android.activities.login.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AccountTest {

    /**
     * Sends the id and mobile number and requires the reset screen to open; the returned intent
     * carries what the next step needs.
     */
    private Intent forgot(String id, String mobile) {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.cuid_field, id);
        type(forgot, R.id.mobile_field, mobile);
        click(forgot, R.id.btn_send);
        Intent next = nextStarted();
        assertEquals(ResetPasswordActivity.class, classOf(next));
        return next;
    }

    /**
     * Starts the screen named by the intent with that same intent, so its extras reach it. Types
     * the new password twice along with the code, then returns the screen the submit starts: login
     * on success, the network error screen on refusal.
     */
    private Intent submitCode(Intent screen, String password, String code) {
        @SuppressWarnings("unchecked")
        Class<android.app.Activity> type = (Class<android.app.Activity>) classOf(screen);
        android.app.Activity activity = start(type, screen);
        type(activity, R.id.new_password_field, password);
        type(activity, R.id.confirm_password_field, password);
        type(activity, R.id.new_otp_field, code);
        click(activity, R.id.btn_submit);
        return nextStarted();
    }

    @Test
    public void forgotPasswordResetsItWithTheTextedCode() {
        Intent reset = forgot("CUR1000002", "5550100202");
        // The stub replaces the password only when the code matches and both new fields agree with
        // at least four characters; ravi5678 has eight.
        assertEquals(LoginActivity.class, classOf(submitCode(reset, "ravi5678", oneTimeCode("CUR1000002"))));
        assertEquals("ravi5678", patient("CUR1000002", "password"));

        // Logging in with the new password shows that it took effect for the login flow too.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username_field, "CUR1000002");
        type(login, R.id.password_field, "ravi5678");
        click(login, R.id.btn_login);
        assertEquals(HomeActivity.class, classOf(nextStarted()));
    }

    @Test
    public void wrongIdAndMobileGetNoCode() {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.cuid_field, "CUR1000002");
        type(forgot, R.id.mobile_field, "5550100201");
        click(forgot, R.id.btn_send);
        waitFor(() -> ((EditText) forgot.findViewById(R.id.cuid_field)).getError() != null);
        assertEquals("ID and mobile number do not match", ShadowToast.getTextOfLatestToast());
        // On a mismatch the stub returns before newCode, so no code exists for this id.
        assertNull(server.find("oneTimeCodes", "renvorix_id", "CUR1000002"));
    }

    @Test
    public void wrongResetCodeKeepsThePassword() {
        Intent reset = forgot("CUR1000002", "5550100202");
        // Codes run from 100000 to 999999. Choosing 222222 when the real code is 111111 makes the
        // guess wrong in every case.
        String wrong = oneTimeCode("CUR1000002").equals("111111") ? "222222" : "111111";
        assertEquals(NetworkErrorActivity.class, classOf(submitCode(reset, "ravi5678", wrong)));
        // ravi1234 is the seeded password, left unchanged by the refused code.
        assertEquals("ravi1234", patient("CUR1000002", "password"));
    }

    @Test
    public void changePasswordIsConfirmedWithTheTextedCode() {
        loginAs("CUR1000003", "meera1234", "Meera Nair");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.existingpassword_field, "meera1234");
        type(change, R.id.mobile_field, "5550100203");
        click(change, R.id.btn_send);
        Intent confirm = nextStarted();
        assertEquals(UpdatePasswordActivity.class, classOf(confirm));
        // The confirm screen is told whose password to change through the uuid extra.
        assertEquals("CUR1000003", confirm.getStringExtra("uuid"));
        waitFor(() -> "OTP sent to your mobile number".equals(ShadowToast.getTextOfLatestToast()));

        String wrong = oneTimeCode("CUR1000003").equals("111111") ? "222222" : "111111";
        // The stub removes a code only on success, so the same confirm intent can be submitted
        // again below with the right code.
        assertEquals(NetworkErrorActivity.class, classOf(submitCode(confirm, "meera5678", wrong)));
        assertEquals("meera1234", patient("CUR1000003", "password"));
        assertEquals(LoginActivity.class, classOf(submitCode(confirm, "meera5678", oneTimeCode("CUR1000003"))));
        assertEquals("meera5678", patient("CUR1000003", "password"));
    }

    @Test
    public void wrongExistingPasswordGetsNoCode() {
        loginAs("CUR1000003", "meera1234", "Meera Nair");
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.existingpassword_field, "meera0000");
        type(change, R.id.mobile_field, "5550100203");
        click(change, R.id.btn_send);
        // The stub refuses before newCode, so no code is kept and the screen starts nothing.
        waitFor(() -> "Existing password does not match".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("oneTimeCodes", "renvorix_id", "CUR1000003"));
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
