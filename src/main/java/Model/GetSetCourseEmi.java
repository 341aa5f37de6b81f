/*
 * A Serializable holder for one instalment option as three strings: an id, an amount and a period.
 */
package Model;

import java.io.Serializable;

public class GetSetCourseEmi implements Serializable {
    String EmiId, EmiAmount ,EmiPeriod;

    /**
     * The amount and period are stored as given, and no total across periods is computed.
     */
    public GetSetCourseEmi(String emiId, String emiAmount, String emiPeriod) {
        EmiId = emiId;
        EmiAmount = emiAmount;
        EmiPeriod = emiPeriod;
    }

    public String getEmiId() {
        return EmiId;
    }

    public void setEmiId(String emiId) {
        EmiId = emiId;
    }

    public String getEmiAmount() {
        return EmiAmount;
    }

    public void setEmiAmount(String emiAmount) {
        EmiAmount = emiAmount;
    }

    public String getEmiPeriod() {
        return EmiPeriod;
    }

    public void setEmiPeriod(String emiPeriod) {
        EmiPeriod = emiPeriod;
    }
}
