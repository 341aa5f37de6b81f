/*
 * Holds one referral gift row of admission, commission and gift text, all Strings set by the
 * single constructor and changeable through setters. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetReferGifts implements Serializable {
    String Admission;
    String Commission;
    String Gift;

    public GetSetReferGifts(String admission,String commission,String gift){
        this.Admission = admission;
        this.Commission = commission;
        this.Gift = gift;
    }

    public String getAdmission() {
        return Admission;
    }

    public void setAdmission(String admission) {
        Admission = admission;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getGift() {
        return Gift;
    }

    public void setGift(String gift) {
        Gift = gift;
    }
}
