package in.renvorix.patient_portal.android.pojos;

/**
 * latName (sic) matches the getter the adapters call and is also the JSON key.
 */
public class ICareForYou {
    private String firstName;
    private String latName;
    private String owner;
    /**
     * birthdate is kept as the server's text. Nothing here parses it.
     */
    private String birthdate;
    private String relation;

    public String getFirstName() {
        return firstName;
    }

    public String getLatName() {
        return latName;
    }

    public String getOwner() {
        return owner;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getRelation() {
        return relation;
    }
}
