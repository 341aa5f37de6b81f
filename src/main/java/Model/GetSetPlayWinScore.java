/*
 * Carries one day's score snapshot: the day number, that day's score and rank, and the running
 * total score and rank. All five values are Strings set together by the single constructor and
 * exposed through getters and setters. It implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinScore implements Serializable {
    String DayNo;
    String TodayScore;
    String TotalScore;
    String TodayRank;
    String TotalRank;

    /**
     * The two scores come first and the two ranks after them. For example,
     * ("3","40","250","5","12") gives TodayScore "40", TotalScore "250", TodayRank "5" and
     * TotalRank "12".
     */
    public GetSetPlayWinScore(String dayNo,String todayScore,String totalScore,String todayRank,String totalRank){
        this.DayNo = dayNo;
        this.TodayScore = todayScore;
        this.TotalScore = totalScore;
        this.TodayRank = todayRank;
        this.TotalRank = totalRank;
    }

    public String getDayNo() {
        return DayNo;
    }

    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }

    public String getTodayScore() {
        return TodayScore;
    }

    public void setTodayScore(String todayScore) {
        TodayScore = todayScore;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public String getTodayRank() {
        return TodayRank;
    }

    public void setTodayRank(String todayRank) {
        TodayRank = todayRank;
    }

    public String getTotalRank() {
        return TotalRank;
    }

    public void setTotalRank(String totalRank) {
        TotalRank = totalRank;
    }
}
