/*
 * The profile is held as six strings set once by the constructor and read back through getters,
 * and nothing is validated here.
 */
package Model;

import java.io.Serializable;

/**
 * The member's profile and address ("datalists" of the profile).
 */
public class GetSetUserProfile implements Serializable {
    /**
     * Pin is a String rather than a number, so any leading zeros are kept.
     */
    String FirstName, LastName, HouseName, City, District, Pin;

    public GetSetUserProfile(String firstName, String lastName, String houseName, String city, String district, String pin) {
        FirstName = firstName;
        LastName = lastName;
        HouseName = houseName;
        City = city;
        District = district;
        Pin = pin;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getHouseName() {
        return HouseName;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public String getPin() {
        return Pin;
    }
}
