/*
 * Holds the summary of one exam paper: an id, the question count, total marks, time given as a
 * total and as minutes and seconds, post name, year, district and minus mark. Every value is a
 * String assigned once by the constructor and replaceable through setters. It implements
 * Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetPreviousExam implements Serializable {

    String QuestionId;
    String TotalQuestion;
    String TotalMark;
    /**
     * TotalTime, TotalMinute and TotalSecond are stored independently, and nothing here derives
     * one from another or checks that they agree, so whoever builds the object must keep them
     * consistent.
     */
    String TotalTime;
    String TotalMinute;
    String TotalSecond;
    String PostName;
    String Year;
    String District;
    /**
     * The minus mark is kept as text, so a value such as "0.25" stays a String here. Converting it
     * to a number, and handling text that is not numeric, falls to the code that reads it.
     */
    String MinusMark;

    /**
     * Takes ten values in the same order as the fields are declared and assigns each without
     * validation.
     */
    public GetSetPreviousExam(String questionId, String totalQuestion, String totalMark, String totalTime, String totalMinute, String totalSecond, String postName, String year, String district, String minusMark) {
        QuestionId = questionId;
        TotalQuestion = totalQuestion;
        TotalMark = totalMark;
        TotalTime = totalTime;
        TotalMinute = totalMinute;
        TotalSecond = totalSecond;
        PostName = postName;
        Year = year;
        District = district;
        MinusMark = minusMark;
    }

    public String getMinusMark() {
        return MinusMark;
    }

    public void setMinusMark(String minusMark) {
        MinusMark = minusMark;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getTotalMark() {
        return TotalMark;
    }

    public void setTotalMark(String totalMark) {
        TotalMark = totalMark;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public String getTotalMinute() {
        return TotalMinute;
    }

    public void setTotalMinute(String totalMinute) {
        TotalMinute = totalMinute;
    }

    public String getTotalSecond() {
        return TotalSecond;
    }

    public void setTotalSecond(String totalSecond) {
        TotalSecond = totalSecond;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }
}
