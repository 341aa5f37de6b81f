/*
 * Holds one row of a progress record: day number, active day, maximum marks, marks scored,
 * percentage and status, all Strings set together by the constructor and changeable through
 * setters. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetProgressCard implements Serializable {
    String DayNo;
    String ActiveDay;
    String MaxMarks;
    String Scored;
    /**
     * Percentage is stored exactly as passed and is not computed from Scored and MaxMarks, so
     * Scored "18" and MaxMarks "20" give "90" only if the caller passes "90".
     */
    String Percentage;
    String Status;

    public GetSetProgressCard(String dayNo,String activeDay,String maxMarks,String scored,String percentage,String status){
        this.DayNo = dayNo;
        this.ActiveDay = activeDay;
        this.MaxMarks = maxMarks;
        this.Scored = scored;
        this.Percentage  = percentage;
        this.Status = status;
    }

    public String getDayNo() {
        return DayNo;
    }

    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }

    public String getActiveDay() {
        return ActiveDay;
    }

    public void setActiveDay(String activeDay) {
        ActiveDay = activeDay;
    }

    public String getMaxMarks() {
        return MaxMarks;
    }

    public void setMaxMarks(String maxMarks) {
        MaxMarks = maxMarks;
    }

    public String getScored() {
        return Scored;
    }

    public void setScored(String scored) {
        Scored = scored;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
