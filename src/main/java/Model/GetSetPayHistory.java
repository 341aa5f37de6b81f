/*
 * Records one payment entry as four strings: number, amount, date and pay mode. One constructor
 * sets all four, and getters and setters expose them. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPayHistory implements Serializable {
/**
 * Amount and Date are stored as given, without numeric or date parsing. Any formatting or
 * arithmetic must happen wherever they are read.
 */
String No,Amount,Date,PayMode;

    public GetSetPayHistory(String no, String amount, String date, String payMode) {
        No = no;
        Amount = amount;
        Date = date;
        PayMode = payMode;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPayMode() {
        return PayMode;
    }

    public void setPayMode(String payMode) {
        PayMode = payMode;
    }
}
