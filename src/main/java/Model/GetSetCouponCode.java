/*
 * A Serializable holder for one coupon record of five strings, all set in the constructor.
 */
package Model;

import java.io.Serializable;

public class GetSetCouponCode implements Serializable {
    /**
     * ValidTill, Discount and Commision are plain text, so this class does no date parsing, expiry
     * check or percentage arithmetic.
     */
    String CodeId,Code,Discount,Commision,ValidTill;

    public GetSetCouponCode(String codeId, String code, String discount, String commision, String validTill) {
        CodeId = codeId;
        Code = code;
        Discount = discount;
        Commision = commision;
        ValidTill = validTill;
    }

    public String getCodeId() {
        return CodeId;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getCommision() {
        return Commision;
    }

    public void setCommision(String commision) {
        Commision = commision;
    }

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        ValidTill = validTill;
    }
}
