/*
 * Checks screens and helpers outside the account flows: the network failure and network error
 * pages, the connectivity toast, the cell-location readout, the part naming of a multipart upload,
 * the image preview, and the app-bar chrome chosen by screen name. network fakes connectivity
 * through Robolectric's ConnectivityManager shadow, and pull fires the failure page's refresh
 * listener directly, then lets the looper run so delayed work finishes. Tests whose outcome
 * depends on a stored patient call loginAs before starting screens. The server seed data is reset
 * before each test, so no test depends on another.
 */
package in.renvorix.patient_portal.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.GalleryPreview;
import in.renvorix.patient_portal.android.activities.doctor.doctor_details.fragments.DoctorsAvailibilityListFragment;
import in.renvorix.patient_portal.android.activities.error.NetworkErrorActivity;
import in.renvorix.patient_portal.android.activities.error.NetworkFailActivity;
import in.renvorix.patient_portal.android.activities.home.HomeActivity;
import in.renvorix.patient_portal.android.activities.home.LocationActivity;
import in.renvorix.patient_portal.android.activities.login.LoginActivity;
import in.renvorix.patient_portal.android.api.ApiInterface;
import in.renvorix.patient_portal.android.utility.LayoutUpdater;
import in.renvorix.patient_portal.android.utility.Utility;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ScreensTest extends AccountTest {

    /**
     * Replaces the active network with a Wi-Fi NetworkInfo whose detailed state and coarse state
     * agree, so code checking either one sees the same answer; the true argument marks the network
     * as available even when it is disconnected.
     */
    private void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Pulls the page down as the user does: the refresh layout calls its listener. */
    private static void pull(NetworkFailActivity fail) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // reads it and onRefresh is called directly instead of simulating a drag; if the library
        // renames the field, getDeclaredField throws NoSuchFieldException and every test using
        // pull fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fail.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // Runs 1100 ms on both the looper clock and the wall clock so that work the refresh posts
        // with a delay has run before the caller checks the result.
        idle(1100);
    }

    /**
     * Opens the failure page as if launched from the splash screen (launching_activity = 1). The
     * first pull, made offline, must leave the page open; the second, made online, must start
     * another screen, and the class of that started screen is returned so the caller can tell
     * which way the app went.
     */
    private Class<?> afterPullFromSplash() throws Exception {
        network(false);
        NetworkFailActivity fail = start(NetworkFailActivity.class,
                new Intent(context(), NetworkFailActivity.class).putExtra("launching_activity", 1));
        pull(fail);
        assertTrue(!fail.isFinishing());
        network(true);
        pull(fail);
        return classOf(nextStarted());
    }

    @Test
    public void pullingAfterTheNetworkIsBackGoesOn() throws Exception {
        // With no stored patient the splash path leads to LoginActivity; once loginAs stores one,
        // the same path leads to HomeActivity, so the target depends only on the stored login.
        assertEquals(LoginActivity.class, afterPullFromSplash());
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        assertEquals(HomeActivity.class, afterPullFromSplash());

        // Without the launching_activity extra, and with the network still connected from the
        // previous call, a pull just finishes the page.
        NetworkFailActivity fromAScreen = start(NetworkFailActivity.class);
        pull(fromAScreen);
        assertTrue(fromAScreen.isFinishing());
    }

    @Test
    public void errorPageButtonGoesBack() {
        NetworkErrorActivity error = start(NetworkErrorActivity.class);
        click(error, R.id.btn_call);
        assertTrue(error.isFinishing());
    }

    @Test
    public void networkChangeShowsTheState() {
        network(true);
        // The broadcast reaches the receiver the app registers for CONNECTIVITY_ACTION; idle(50)
        // lets it run before the latest toast is read, and ShadowToast keeps only texts, so each
        // check reads the newest one.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(50);
        assertEquals("Wifi enabled", ShadowToast.getTextOfLatestToast());
        network(false);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(50);
        assertEquals("Not connected to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationShowsOperatorAndCell() {
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // The test expects the operator "40445" to be shown split into MCC 404 (first three
        // characters) and MNC 45 (the rest), and the GSM cell's LAC 2301 and CID 45121 to be shown
        // unchanged.
        shadowOf(telephony).setNetworkOperator("40445");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(2301, 45121);
        shadowOf(telephony).setCellLocation(cell);
        LocationActivity location = start(LocationActivity.class);
        String shown = ((TextView) location.findViewById(R.id.txt1)).getText().toString();
        assertTrue(shown, shown.contains("MCC (Mobile Country Code): 404") && shown.contains("MNC (Mobile Network Code): 45")
                && shown.contains("LAC (location area code): 2301") && shown.contains("CellID: 45121"));
    }

    @Test
    public void locationOpensOnAPhoneWithoutASimAndOnCdma() {
        // With no operator and no cell set, the MCC line stays empty and CellID shows -1, so the
        // screen must open on a phone without a SIM instead of failing.
        String none = ((TextView) start(LocationActivity.class).findViewById(R.id.txt1)).getText().toString();
        assertTrue(none, none.contains("MCC (Mobile Country Code): \n") && none.contains("CellID: -1"));
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // A six-character operator must yield MNC "004" with its leading zeros kept; with a
        // CdmaCellLocation the screen is expected to show -1 for LAC.
        shadowOf(telephony).setNetworkOperator("310004");
        shadowOf(telephony).setCellLocation(new CdmaCellLocation());
        String cdma = ((TextView) start(LocationActivity.class).findViewById(R.id.txt1)).getText().toString();
        assertTrue(cdma, cdma.contains("MNC (Mobile Network Code): 004") && cdma.contains("LAC (location area code): -1"));
    }

    @Test
    public void theShortEhrUploadNamesItsRequestPart() {
        // Retrofit here only builds the Call; request() creates the OkHttp request without sending
        // it, so no server is needed. Part index 1 is the plain body passed second, and the check
        // pins its form-data name to requestBody.
        ApiInterface api = new Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "{}");
        MultipartBody sent = (MultipartBody) api.postEhrData1(MultipartBody.Part.createFormData("file", "ehr.pdf", body), body).request().body();
        assertEquals("form-data; name=\"requestBody\"", sent.part(1).headers().get("Content-Disposition"));
    }

    @Test
    public void imagePreviewShowsTheFile() throws Exception {
        File file = new File(context().getCacheDir(), "r_Self_1700000000000.png");
        // A 64 by 32 image has a width of twice its height; the final wait checks that ratio
        // rather than an exact size, so a scaled-down copy such as 32 by 16 still passes.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", file);
        // A bare AppCompatActivity serves as the caller so the intent that viewImage starts is
        // recorded by its shadow; that recorded intent then launches GalleryPreview.
        AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Utility.viewImage(list, file);
        GalleryPreview preview = start(GalleryPreview.class, shadowOf(list).getNextStartedActivity());
        ImageView image = preview.findViewById(R.id.GalleryPreviewImg);
        // The check is polled because the bitmap may be set on the ImageView after the activity
        // has been set up.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 2 * ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void namedScreensGetTheirChrome() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Inflating layout_appbar into a plain activity gives LayoutUpdater the coordinator,
        // toolbar, title and bottom navigation it works on.
        screen.setContentView(R.layout.layout_appbar);
        CoordinatorLayout appbar = screen.findViewById(R.id.coordinatorLayout);
        BottomNavigationView nav = screen.findViewById(R.id.bottom_nav);
        CollapsingToolbarLayout toolbar = screen.findViewById(R.id.collapsableToolbar);

        // The name "health" must map to the title "My Health", put the patient name in R.id.title
        // and put the medical-history entry first in the bottom navigation.
        LayoutUpdater.updateApbarLayout(screen, appbar, "health", "Asha Verma", "CUR1000001");
        assertEquals("My Health", toolbar.getTitle().toString());
        assertEquals("Asha Verma", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(R.id.menu_medical_history, nav.getMenu().getItem(0).getItemId());

        LayoutUpdater.updateApbarLayout(screen, appbar, "Doctors", "", "");
        assertEquals("Doctors", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, nav.getVisibility());

        // The name passed carries a trailing space while the expected title has none. This name
        // must hide the bottom navigation and place DoctorsAvailibilityListFragment in
        // container_layout with the last argument as its doctorId; idle(50) lets the fragment
        // transaction commit before findFragmentById.
        LayoutUpdater.updateApbarLayout(screen, appbar, "Availibility ", "Dr. Rao", "7");
        idle(50);
        assertEquals("Availibility", toolbar.getTitle().toString());
        assertEquals(View.GONE, nav.getVisibility());
        DoctorsAvailibilityListFragment fragment = (DoctorsAvailibilityListFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        assertEquals("7", fragment.getArguments().getString("doctorId"));
    }
}
