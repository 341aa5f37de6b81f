/*
 * Each wallet entry holds five text fields, which the constructor sets and only the getters read.
 */
package Model;

import java.io.Serializable;

/**
 * One wallet entry ("refertransactions"); Type "C" is a credit.
 */
public class GetSetReferralTransaction implements Serializable {
    /**
     * Amount and Balance are text. Date is a String field that merely shares its name with
     * java.util.Date, which this file does not import.
     */
    String Type, Date, Description, Amount, Balance;

    public GetSetReferralTransaction(String type, String date, String description, String amount, String balance) {
        Type = type;
        Date = date;
        Description = description;
        Amount = amount;
        Balance = balance;
    }

    public String getType() {
        return Type;
    }

    public String getDate() {
        return Date;
    }

    public String getDescription() {
        return Description;
    }

    public String getAmount() {
        return Amount;
    }

    public String getBalance() {
        return Balance;
    }
}
