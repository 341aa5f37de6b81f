/*
 * Holds one exam result summary with eight values, all kept as Strings. The values are passed to a
 * single constructor and exposed through getter and setter pairs. The class is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetDailyExamResult implements Serializable {

    /**
     * No value is computed from another. For example, Answered "7" and UnAnswered "2" are kept
     * even if TotalQuestion is "10", and NetScore or Percentage are never checked against Correct
     * and Incorrect, so consistency is up to whoever builds the object.
     */
    String TotalQuestion, Answered, UnAnswered, Correct, Incorrect, MinusMark, NetScore, Percentage;

    /**
     * Arguments are assigned in declaration order; eight adjacent String parameters mean a swapped
     * pair compiles silently.
     */
    public GetSetDailyExamResult(String totalQuestion, String answered,
                                  String unAnswered, String correct, String incorrect, String minusMark,
                                  String netScore, String percentage) {
        TotalQuestion = totalQuestion;
        Answered = answered;
        UnAnswered = unAnswered;
        Correct = correct;
        Incorrect = incorrect;
        MinusMark = minusMark;
        NetScore = netScore;
        Percentage = percentage;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getAnswered() {
        return Answered;
    }

    public void setAnswered(String answered) {
        Answered = answered;
    }

    public String getUnAnswered() {
        return UnAnswered;
    }

    public void setUnAnswered(String unAnswered) {
        UnAnswered = unAnswered;
    }

    public String getCorrect() {
        return Correct;
    }

    public void setCorrect(String correct) {
        Correct = correct;
    }

    public String getIncorrect() {
        return Incorrect;
    }

    public void setIncorrect(String incorrect) {
        Incorrect = incorrect;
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

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }
}
