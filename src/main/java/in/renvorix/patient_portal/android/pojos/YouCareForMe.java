/*
 * A record of six text values (id, firstName, lastname, renvorixId, dob and relation), each with a
 * getter and none with a setter.
 */
package in.renvorix.patient_portal.android.pojos;

public class YouCareForMe {
    private String id;
    private String firstName;
    private String lastname;
    private String renvorixId;
    private String dob;
    private String relation;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public String getRenvorixId() {
        return renvorixId;
    }

    public String getDob() {
        return dob;
    }

    public String getRelation() {
        return relation;
    }
}
