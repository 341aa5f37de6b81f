/*
 * Stores one address-and-contact record as fourteen string fields, set through one of two
 * constructors and then read or replaced through plain getters and setters. Implementing
 * Serializable lets Java serialization write an instance whole, since every field is a String. No
 * method validates or derives anything, so each getter returns exactly what the constructor or the
 * last setter stored.
 */
package Model;

import java.io.Serializable;

public class GetSetAddress implements Serializable {
    /**
     * The fields are package-private with no initializer, so any field a constructor skips stays
     * null. Pin and both phone numbers are kept as text, so no numeric range or format rule
     * applies to them here.
     */
    String AddressId,UserId,FirstName,LastName,Email,HouseName,City,District,State,Pin,Phone1,Phone2,LandMark,StateId;

    /**
     * Leaves StateId null. Use the longer overload, or call setStateId, when that value is known.
     */
    public GetSetAddress(String addressId, String userId, String firstName, String lastName, String email, String houseName, String city, String district, String state, String pin, String phone1, String phone2, String landMark) {
        AddressId = addressId;
        UserId = userId;
        FirstName = firstName;
        LastName = lastName;
        Email = email;
        HouseName = houseName;
        City = city;
        District = district;
        State = state;
        Pin = pin;
        Phone1 = phone1;
        Phone2 = phone2;
        LandMark = landMark;
    }

    /**
     * Takes the same arguments in the same order as the shorter overload, with stateId appended
     * last, so all fourteen fields are set.
     */
    public GetSetAddress(String addressId, String userId, String firstName, String lastName, String email, String houseName, String city, String district, String state, String pin, String phone1, String phone2, String landMark, String stateId) {
        AddressId = addressId;
        UserId = userId;
        FirstName = firstName;
        LastName = lastName;
        Email = email;
        HouseName = houseName;
        City = city;
        District = district;
        State = state;
        Pin = pin;
        Phone1 = phone1;
        Phone2 = phone2;
        LandMark = landMark;
        StateId = stateId;
    }

    /**
     * Returns null for an object built with the thirteen-argument constructor unless setStateId
     * was called afterwards.
     */
    public String getStateId() {
        return StateId;
    }

    /**
     * Like every setter in the class, accepts null or empty text without any check.
     */
    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getHouseName() {
        return HouseName;
    }

    public void setHouseName(String houseName) {
        HouseName = houseName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String phone1) {
        Phone1 = phone1;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String phone2) {
        Phone2 = phone2;
    }

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String landMark) {
        LandMark = landMark;
    }
}
