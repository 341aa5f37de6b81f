/*
 * Holds one referral plan row of admission, commission, bonus and an optional allowance, all
 * Strings. Two constructors differ only in whether the allowance is supplied. It implements
 * Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetReferPlans implements Serializable {
    /**
     * All four fields are declared in one statement and start as null until a constructor or
     * setter assigns them.
     */
    String Admission,Commission,Bonus,Allowance;

    /**
     * The three-argument form never sets Allowance, so getAllowance returns null until
     * setAllowance is called.
     */
    public GetSetReferPlans(String admission,String commission,String bonus){
        this.Admission = admission;
        this.Commission = commission;
        this.Bonus = bonus;
    }
    /**
     * Takes the same first three values in the same order, with the allowance appended as the
     * fourth.
     */
    public GetSetReferPlans(String admission,String commission,String bonus,String allowance){
        this.Admission = admission;
        this.Commission = commission;
        this.Bonus = bonus;
        this.Allowance = allowance;
    }

    public String getAllowance() {
        return Allowance;
    }

    public void setAllowance(String allowance) {
        Allowance = allowance;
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

    public String getBonus() {
        return Bonus;
    }

    public void setBonus(String bonus) {
        Bonus = bonus;
    }
}
