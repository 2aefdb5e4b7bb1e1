package in.renvorix.patient_portal.android.activities.filesharing;

import android.os.Environment;

/**
 * State of the external storage that downloaded files are saved to.
 */
public class StorageHelper {

    /**
     * Also true when the media is mounted read-only, so reading can work while writing fails.
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Read-only media counts as not writable.
     */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
