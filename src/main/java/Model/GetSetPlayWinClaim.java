/*
 * Collects the details for a prize claim: name, postal address, district, pincode, state, bank
 * account holder, account number, IFSC, branch, PAN and bank name. Three constructors accept
 * progressively longer argument lists. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinClaim implements Serializable {
/**
 * Every field starts as "", so any field a constructor skips reads back as an empty string, not
 * null.
 */
String Name="",Address="",District="",Pincode="",State="",AccountName="",AccountNo="",IFSC="",Branch="",Pan="",BankName="";

    /**
     * Sets only name, address, district and pincode. State, all bank fields and Pan keep their ""
     * defaults.
     */
    public GetSetPlayWinClaim(String name, String address, String district, String pincode) {
        Name = name;
        Address = address;
        District = district;
        Pincode = pincode;
    }

    /**
     * Fills everything except BankName, which stays "".
     */
    public GetSetPlayWinClaim(String name, String address, String district, String pincode, String state, String accountName, String accountNo, String IFSC, String branch, String pan) {
        Name = name;
        Address = address;
        District = district;
        Pincode = pincode;
        State = state;
        AccountName = accountName;
        AccountNo = accountNo;
        // The IFSC parameter has the same name as its field, so `this.` is required. A bare `IFSC
        // = IFSC` would assign the parameter to itself and leave the field as "".
        this.IFSC = IFSC;
        Branch = branch;
        Pan = pan;
    }

    /**
     * The full form, which adds bankName as the eleventh argument. Because all eleven are Strings,
     * argument order is checked only by position.
     */
    public GetSetPlayWinClaim(String name, String address, String district, String pincode, String state, String accountName, String accountNo, String IFSC, String branch, String pan, String bankName) {
        Name = name;
        Address = address;
        District = district;
        Pincode = pincode;
        State = state;
        AccountName = accountName;
        AccountNo = accountNo;
        this.IFSC = IFSC;
        Branch = branch;
        Pan = pan;
        BankName = bankName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getIFSC() {
        return IFSC;
    }

    /**
     * Uses `this.` for the same reason as the constructors, because the parameter shadows the
     * field.
     */
    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getPan() {
        return Pan;
    }

    public void setPan(String pan) {
        Pan = pan;
    }
}
