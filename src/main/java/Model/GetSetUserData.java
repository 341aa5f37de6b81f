/*
 * Sign-up details are held as five strings set by the constructor, with no setters.
 * GetSetUserProfile holds the name with an address instead of contact details.
 */
package Model;

import java.io.Serializable;

/**
 * The member's sign-up details ("userdata").
 */
public class GetSetUserData implements Serializable {
    /**
     * Gender is free text here, and no allowed values are checked.
     */
    String FirstName, LastName, Email, Mobile, Gender;

    public GetSetUserData(String firstName, String lastName, String email, String mobile, String gender) {
        FirstName = firstName;
        LastName = lastName;
        Email = email;
        Mobile = mobile;
        Gender = gender;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getGender() {
        return Gender;
    }
}
