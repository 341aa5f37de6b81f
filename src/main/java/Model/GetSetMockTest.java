/*
 * Carries nine strings that describe one test: an identifier, totals for questions, marks and
 * time, and three category levels, all assigned by the single constructor. Values that look
 * numeric are stored as strings, so any arithmetic or comparison needs the caller to parse them,
 * and a non-numeric value fails there, not here. Serializable lets instances go through Java
 * serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetMockTest implements Serializable {
    /**
     * TotalTime, TotalMinute and TotalSecond are separate strings. Nothing here keeps them
     * consistent, so changing one through its setter leaves the others as they were.
     */
    String MocktestId,TotalQuestion,TotalMark,TotalTime,TotalMinute,TotalSecond,Category,Subcategory,Minorcategory;

    /**
     * All nine parameters are Strings, so two swapped arguments, such as totalMark and totalTime,
     * compile without error and land in the wrong fields.
     */
    public GetSetMockTest(String mocktestId, String totalQuestion, String totalMark, String totalTime, String totalMinute, String totalSecond, String category, String subcategory, String minorcategory) {
        MocktestId = mocktestId;
        TotalQuestion = totalQuestion;
        TotalMark = totalMark;
        TotalTime = totalTime;
        TotalMinute = totalMinute;
        TotalSecond = totalSecond;
        Category = category;
        Subcategory = subcategory;
        Minorcategory = minorcategory;
    }

    public String getMocktestId() {
        return MocktestId;
    }

    public void setMocktestId(String mocktestId) {
        MocktestId = mocktestId;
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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getSubcategory() {
        return Subcategory;
    }

    public void setSubcategory(String subcategory) {
        Subcategory = subcategory;
    }

    public String getMinorcategory() {
        return Minorcategory;
    }

    public void setMinorcategory(String minorcategory) {
        Minorcategory = minorcategory;
    }
}
