package in.renvorix.patient_portal.android.pojos.new_pojos;

/**
 * One row of the search list; built locally, not read from JSON.
 */
public class SearchResult {
    private String title;
    private String subtitle;
    private String image;

    /**
     * All fields are set once here. There are no setters.
     */
    public SearchResult(String title, String subtitle, String image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
