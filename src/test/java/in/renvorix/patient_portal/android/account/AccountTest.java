package in.renvorix.patient_portal.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import in.renvorix.patient_portal.android.PortalTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.robolectric.RuntimeEnvironment;

/** The account screens' tests: typing, clicking and the next screen the app starts. */
public abstract class AccountTest extends PortalTest {

    /**
     * Only EditText views can be typed into; any other view under the ID fails the cast.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the next activity the app starts (from any context) and takes it. */
    Intent nextStarted() {
        // Peek while waiting so the intent stays queued; the call below takes it off the queue, so
        // each call returns the next activity.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Class<?> classOf(Intent intent) {
        return shadowOf(intent).getIntentClass();
    }

    /** What the app prints to System.out while the action runs (the stand-in server's own lines left out). */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush is on so every line written before the restore is already in the buffer.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            // Restored in finally so a failing action cannot leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        // (?m) makes ^ and $ match at each line, so only the server's lines are blanked and their
        // line breaks remain.
        return bytes.toString().replaceAll("(?m)^\\[stub-server\\].*$", "");
    }

    /**
     * A missing record or field ends in a NullPointerException; find returns null when nothing
     * matches.
     */
    String patient(String id, String field) {
        return server.find("patients", "renvorix_id", id).get(field).getAsString();
    }

    String oneTimeCode(String id) {
        return server.find("oneTimeCodes", "renvorix_id", id).get("otp").getAsString();
    }
}
