/*
 * Holds one exam result summary as plain strings: question counts, right and wrong answers, minus
 * marks, net score, three attempt values, the user's mark and attempt, a performance label, a
 * message and an optional status caption. Callers fill it through one of two constructors and read
 * it back through getters. The setters let any field be replaced afterwards. The class implements
 * Serializable and every field is a String, so a whole instance can be written with Java
 * serialization. No numeric field is parsed or checked here, so a value such as "12" or "abc" is
 * stored exactly as passed.
 */
package Model;

import java.io.Serializable;

public class GetSetModelExamSummaryScore implements Serializable {
/**
 * Fields have no access modifier, so other classes in the Model package can read or write them
 * directly without the setters. StatusCaption starts as "" while every other field starts as null
 * until a constructor assigns it. No serialVersionUID is declared, so the JVM computes one from
 * the class shape, and adding, removing or renaming a field changes that value for later
 * deserialization.
 */
String StatusCaption="",TotalQuestion,Attended,NotAttended,RightAnswer,WrongAnswer,MinusMark,NetScore,FirstAttempt,SecondAttempt,ThirdAttempt,YourMark,YourAttempt,Performance,Message;



    /**
     * Assigns the fourteen summary fields in parameter order and leaves StatusCaption at its ""
     * initial value, so getStatusCaption returns "" rather than null for objects built this way.
     */
    public GetSetModelExamSummaryScore(String totalQuestion, String attended, String notAttended, String rightAnswer, String wrongAnswer, String minusMark, String netScore, String firstAttempt, String secondAttempt, String thirdAttempt, String yourMark, String yourAttempt, String performance, String message) {
        TotalQuestion = totalQuestion;
        Attended = attended;
        NotAttended = notAttended;
        RightAnswer = rightAnswer;
        WrongAnswer = wrongAnswer;
        MinusMark = minusMark;
        NetScore = netScore;
        FirstAttempt = firstAttempt;
        SecondAttempt = secondAttempt;
        ThirdAttempt = thirdAttempt;
        YourMark = yourMark;
        YourAttempt = yourAttempt;
        Performance = performance;
        Message = message;
    }

    /**
     * Takes the same fourteen arguments plus statusCaption as the last one. Every parameter is a
     * String, so passing arguments in the wrong order still compiles and silently stores values in
     * the wrong fields.
     */
    public GetSetModelExamSummaryScore(String totalQuestion, String attended, String notAttended, String rightAnswer, String wrongAnswer, String minusMark, String netScore, String firstAttempt, String secondAttempt, String thirdAttempt, String yourMark, String yourAttempt, String performance, String message,String statusCaption) {
        TotalQuestion = totalQuestion;
        Attended = attended;
        NotAttended = notAttended;
        RightAnswer = rightAnswer;
        WrongAnswer = wrongAnswer;
        MinusMark = minusMark;
        NetScore = netScore;
        FirstAttempt = firstAttempt;
        SecondAttempt = secondAttempt;
        ThirdAttempt = thirdAttempt;
        YourMark = yourMark;
        YourAttempt = yourAttempt;
        Performance = performance;
        Message = message;
        StatusCaption=statusCaption;
    }

    /**
     * Returns "" for an instance built with the fourteen-argument constructor and never changed
     * through setStatusCaption, but null if a caller passed null.
     */
    public String getStatusCaption() {
        return StatusCaption;
    }

    public void setStatusCaption(String statusCaption) {
        StatusCaption = statusCaption;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getAttended() {
        return Attended;
    }

    public void setAttended(String attended) {
        Attended = attended;
    }

    public String getNotAttended() {
        return NotAttended;
    }

    public void setNotAttended(String notAttended) {
        NotAttended = notAttended;
    }

    public String getRightAnswer() {
        return RightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        RightAnswer = rightAnswer;
    }

    public String getWrongAnswer() {
        return WrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        WrongAnswer = wrongAnswer;
    }

    public String getMinusMark() {
        return MinusMark;
    }

    public void setMinusMark(String minusMark) {
        MinusMark = minusMark;
    }

    public String getNetScore() {
        return NetScore;
    }

    public void setNetScore(String netScore) {
        NetScore = netScore;
    }

    public String getFirstAttempt() {
        return FirstAttempt;
    }

    public void setFirstAttempt(String firstAttempt) {
        FirstAttempt = firstAttempt;
    }

    public String getSecondAttempt() {
        return SecondAttempt;
    }

    public void setSecondAttempt(String secondAttempt) {
        SecondAttempt = secondAttempt;
    }

    public String getThirdAttempt() {
        return ThirdAttempt;
    }

    public void setThirdAttempt(String thirdAttempt) {
        ThirdAttempt = thirdAttempt;
    }

    public String getYourMark() {
        return YourMark;
    }

    public void setYourMark(String yourMark) {
        YourMark = yourMark;
    }

    public String getYourAttempt() {
        return YourAttempt;
    }

    public void setYourAttempt(String yourAttempt) {
        YourAttempt = yourAttempt;
    }

    public String getPerformance() {
        return Performance;
    }

    public void setPerformance(String performance) {
        Performance = performance;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
