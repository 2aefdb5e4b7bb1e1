package in.renvorix.patient_portal.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import in.renvorix.patient_portal.android.activities.login.SignUpActivity;
import in.renvorix.patient_portal.android.utility.DataProcessor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PortalServer;

/**
 * Base of the app's tests: the stand-in server (fresh seed data for each test), a logged-in
 * patient when a test asks for one, and waiting for the server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {

    protected PortalServer server;

    @Before
    public void startServer() throws Exception {
        server = PortalServer.start();
        server.reset();
        // FileProvider caches its roots for the whole JVM, while Robolectric gives each test a new data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the logged-in patient as a login does. */
    protected void loginAs(String userId, String password, String userName) {
        new DataProcessor(context());
        DataProcessor.setStr("userId", userId);
        DataProcessor.setStr("password", password);
        DataProcessor.setStr("userName", userName);
    }

    protected <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(context(), activity));
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Fills in SignUpActivity as a new patient does (female) and taps Sign up; returns the screen. */
    protected SignUpActivity signUp(String name, String mobile, int year, int month, int day) {
        SignUpActivity signUp = start(SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.edit_text_user_name)).setText(name);
        ((EditText) signUp.findViewById(R.id.edit_text_mobile)).setText(mobile);
        pickDate(signUp.findViewById(R.id.edit_text_dob), year, month, day);
        signUp.findViewById(R.id.edit_text_sex).performClick();
        ListView genders = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);
        signUp.findViewById(R.id.btn_signup).performClick();
        return signUp;
    }

    /** Taps the field that opens a date picker and picks the date, as a patient does. */
    protected static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    /** Taps save while the server can't be reached (no connection gets through) and waits for the toast. */
    protected static void saveOffline(View save, String toast) {
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        ShadowToast.reset();
        try {
            save.performClick();
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    /** Runs the main looper until the condition holds (the server's answers arrive there), or fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                step();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for a while (animations, delayed posts, server answers): at least millis on both clocks, however slow the machine. */
    /** Does the action (a request goes out) and leaves the screen while the server holds back its answer; then the answer comes. */
    protected void leave(ActivityController<?> screen, Runnable action) {
        synchronized (server) {
            action.run();
            shadowOf(Looper.getMainLooper()).idle();
            screen.pause().stop().destroy();
        }
        idle(1500);
    }

    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        for (long looperTime = 0; looperTime < millis || System.currentTimeMillis() < end; looperTime += 20) {
            step();
        }
    }

    /** 20 ms on the main looper's clock and on the wall clock, so that delayed posts and server answers both come. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews (and Buttons) under the view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
