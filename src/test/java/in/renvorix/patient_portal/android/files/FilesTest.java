/*
 * Robolectric tests of the file-sharing list screen. Each test logs in, waits until the server's
 * files are listed, then works a row's popup menu (download or delete) or the share dialog. It
 * then checks the intents started, the bytes written under the app's files directory, or what the
 * test server now holds. open, menu and download carry that path: open guarantees row 0 is the
 * report PDF and row 1 the prescription image, and menu fires an item as a tap would. Some tests
 * remove a file's server record after the list has loaded, so the later request for it fails. The
 * leave tests have no assertions and pass only if answers arriving after the screen is gone throw
 * nothing.
 */
package in.renvorix.patient_portal.android.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.renvorix.patient_portal.android.PortalTest;
import in.renvorix.patient_portal.android.R;
import in.renvorix.patient_portal.android.activities.GalleryPreview;
import in.renvorix.patient_portal.android.activities.error.NetworkErrorActivity;
import in.renvorix.patient_portal.android.activities.filesharing.ShowUploadFileListActivity;
import in.renvorix.patient_portal.android.activities.filesharing.fragments.ReportListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class FilesTest extends PortalTest {

    /**
     * Returns only once the Report row is shown, so row 0 and row 1 exist when menu or thumbnail
     * look them up.
     */
    private ShowUploadFileListActivity open() {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        ShowUploadFileListActivity activity = start(ShowUploadFileListActivity.class);
        waitFor(() -> rows(activity).contains("Report"));
        return activity;
    }

    /**
     * Texts of every shown row, flattened in order: each row gives category, relation and date, so
     * two rows give six strings.
     */
    private static List<String> rows(ShowUploadFileListActivity activity) {
        return texts(activity.findViewById(R.id.recyclerview));
    }

    /** The row's menu, then the item. */
    private static void menu(ShowUploadFileListActivity activity, int row, int item) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so row must
        // be on screen, or this throws a NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_share_option).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shown popup is not clicked through the UI; the listener kept by its shadow is called
        // with the item looked up by id, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static ImageView thumbnail(ShowUploadFileListActivity activity, int row) {
        // The row's thumbnail view, read by the listing test once the server's image or the PDF
        // icon has been set on it.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image_download_prescrptn);
    }

    private static byte[] seeded(String owner, String name) throws Exception {
        // Reads the server's copy from the stubs folder, relative to the working directory, so a
        // download can be compared byte for byte.
        return Files.readAllBytes(new File("stubs/server/files/" + owner + "/" + name).toPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsMyFilesWithDateRelationAndCategoryFromTheFileName() {
        ShowUploadFileListActivity activity = open();
        assertEquals("File Sharing", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsableToolbar)).getTitle());
        // Two rows of three texts each: the PDF report first, then the PNG prescription.
        assertEquals(List.of("Report", "Self", "14-Nov-2023", "Prescription", "Mother", "26-Nov-2023"), rows(activity));
        // thumbnails from the server: the image itself, the PDF icon for a PDF
        waitFor(() -> shadowOf(thumbnail(activity, 0).getDrawable()).getCreatedFromResId() == R.drawable.pdf
                && thumbnail(activity, 1).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail(activity, 1).getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(200, 60, 60));
    }

    @Test
    public void downloadSavesTheFileAndOpensIt() throws Exception {
        ShowUploadFileListActivity activity = open();
        // Granted before the click, so the download starts at once instead of asking for the
        // permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        menu(activity, 0, R.id.id_download);
        // peek leaves the intent queued; getNextStartedActivity then takes it off, so the second
        // download's intent is the next one read.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        File saved = new File(activity.getFilesDir(), "renvorix/r_Self_1699963200000.pdf"); // no external storage under Robolectric
        // The viewer gets a FileProvider content URI for the saved file under this authority, not
        // a file path.
        assertEquals(FileProvider.getUriForFile(activity, "in.renvorix.patient_portal.android.provider", saved), pdf.getData());
        assertArrayEquals(seeded("CUR1000001", "r_Self_1699963200000.pdf"), Files.readAllBytes(saved.toPath()));

        menu(activity, 1, R.id.id_download);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent image = shadowOf(activity).getNextStartedActivity();
        // An image opens in GalleryPreview, which gets the saved file's path as the "path" extra
        // instead of a URI.
        assertEquals(GalleryPreview.class.getName(), image.getComponent().getClassName());
        assertArrayEquals(seeded("CUR1000001", "p_Mother_1701000000000.png"), Files.readAllBytes(new File(image.getStringExtra("path")).toPath()));
    }

    /** Downloads the row's file with the storage permission granted; returns once the progress closes. */
    private static void download(ShowUploadFileListActivity activity, int row) {
        // Granting first keeps the click from turning into a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu(activity, row, R.id.id_download);
        // The progress dialog is taken right after the click, so the wait is on this dialog and
        // not on any dialog shown later.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void aDownloadThatFailsOpensNothing() {
        ShowUploadFileListActivity activity = open();
        // The list already shows the row, but the server no longer has the file, so the download
        // request fails.
        server.list("files").remove(server.find("files", "fileName", "r_Self_1699963200000.pdf")); // deleted elsewhere
        download(activity, 0);
        // Nothing was started once the progress closed: neither a viewer nor GalleryPreview.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFileNameWithoutExtensionDownloads() throws Exception {
        // A patient whose only file name has no extension; the saved file keeps the bare name.
        loginAs("CUR1000003", "meera1234", "Meera Nair");
        ShowUploadFileListActivity activity = start(ShowUploadFileListActivity.class);
        waitFor(() -> rows(activity).contains("25-Dec-2023"));
        download(activity, 0);
        assertArrayEquals(seeded("CUR1000003", "r_Self_1703505600000"), Files.readAllBytes(new File(activity.getFilesDir(), "renvorix/r_Self_1703505600000").toPath()));
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForIt() {
        ShowUploadFileListActivity activity = open();
        menu(activity, 0, R.id.id_download);
        // Without the permission the click requests storage access instead of downloading.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        idle(300);
        // After idling, Robolectric has also started the request-permissions intent; the null
        // check that follows shows nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // granted: the download asked for goes on
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The download asked for before the grant resumes and opens the PDF.
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void shareSendsTheRecipientType() {
        ShowUploadFileListActivity activity = open();
        ((ReportListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_layout)).setSharePersonSpinner(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_renvorix_id)).setText("CUR1000002");
        ((Spinner) dialog.findViewById(R.id.spinner_send_)).setSelection(1); // Patient
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.find("shares", "sharedperson", "CUR1000002") != null);
        // Choosing Patient in the spinner is expected to store "CUR" as selectType on the share
        // record.
        assertEquals("CUR", server.find("shares", "sharedperson", "CUR1000002").get("selectType").getAsString());
    }

    @Test
    public void deleteRemovesTheFileAndLeavesTheOthers() {
        ShowUploadFileListActivity activity = open();
        menu(activity, 0, R.id.id_delete);
        // Deletion is confirmed in the list first, then in the server's files collection.
        waitFor(() -> !rows(activity).contains("Report"));
        assertEquals(List.of("Prescription", "Mother", "26-Nov-2023"), rows(activity));
        // The server's files collection is expected to hold 6 records after the delete, and none
        // with the deleted name.
        assertEquals(6, server.list("files").size());
        assertNull(server.find("files", "fileName", "r_Self_1699963200000.pdf"));
    }

    @Test
    public void deleteOfAFileTheServerNoLongerHasClosesTheProgress() {
        ShowUploadFileListActivity activity = open();
        server.list("files").remove(server.find("files", "fileName", "r_Self_1699963200000.pdf")); // deleted elsewhere
        // The delete of a file the server no longer has is expected to fail.
        menu(activity, 0, R.id.id_delete);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The failed delete opens NetworkErrorActivity, and the progress taken at the click must
        // be closed by then.
        assertEquals(NetworkErrorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(progress.isShowing());
    }

    /** Opens my files, does the action while the server holds back its answers and leaves the screen; then the answers come. */
    private void leave(Consumer<ShowUploadFileListActivity> action) {
        loginAs("CUR1000001", "asha1234", "Asha Verma");
        // Built through a controller instead of start, since the two-argument leave needs the
        // controller to take the screen down.
        ActivityController<ShowUploadFileListActivity> files = Robolectric.buildActivity(ShowUploadFileListActivity.class).setup();
        waitFor(() -> rows(files.get()).contains("Report"));
        leave(files, () -> action.accept(files.get()));
    }

    @Test
    public void leavingBeforeTheAnswersCome() {
        loginAs("CUR1000009", "nobody12", "Nobody"); // no such patient on the server: his list answers 404
        // Built but not set up: setup itself is the action, so the screen is left while its list
        // request is still open.
        ActivityController<ShowUploadFileListActivity> files = Robolectric.buildActivity(ShowUploadFileListActivity.class);
        leave(files, files::setup);

        leave(activity -> {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            menu(activity, 0, R.id.id_download);
        });
        Dialog progress = ShadowDialog.getLatestDialog();
        // The download's answer comes after the screen is gone; the progress still has to close.
        waitFor(() -> !progress.isShowing());

        leave(activity -> {
            server.list("files").remove(server.find("files", "fileName", "r_Self_1699963200000.pdf")); // deleted elsewhere: the delete answers 404
            menu(activity, 0, R.id.id_delete);
        });
    }
}
