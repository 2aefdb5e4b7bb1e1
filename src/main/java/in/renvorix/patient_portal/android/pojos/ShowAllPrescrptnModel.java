/*
 * One stored prescription file: its name and its creation time.
 */
package in.renvorix.patient_portal.android.pojos;

/**
 * dateCreation is epoch milliseconds.
 */
public class ShowAllPrescrptnModel {
    private String fileName;
    private long dateCreation;

    public String getFileName() {
        return fileName;
    }

    public long getDateCreation() {
        return dateCreation;
    }
}
