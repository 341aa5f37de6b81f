/*
 * Holds one quiz result for a given quiz and day: score, counts of right, wrong and unattended
 * answers, and optionally the total question count and maximum score. Every value is a String, so
 * any arithmetic or parsing is left to callers. Either constructor fills the object, and plain
 * getters and setters read or replace each value afterwards. It implements Serializable, so
 * instances can go through Java object serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetPlayWinResult implements Serializable {
    /**
     * Fields are package-private, so other classes in the Model package can read and write them
     * directly and bypass the setters.
     */
    String QuizId;
    String DayId;
    String Score;
    String Right;
    String Wrong;
    String Unattended;
    String TotalQuestion;
    String TotalScore;

    /**
     * The parameter order differs from the field order: the total question count comes third,
     * ahead of the score, and the total score comes between the score and right. For example,
     * ("q1","d1","10","7","20","7","2","1") gives TotalQuestion "10", Score "7", TotalScore "20",
     * Right "7", Wrong "2" and Unattended "1".
     */
    public GetSetPlayWinResult(String quizId, String dayId, String totalQuestion, String score, String totalScore, String right, String wrong, String unattended) {
        this.QuizId = quizId;
        this.DayId = dayId;
        this.TotalQuestion = totalQuestion;
        this.Score = score;
        this.TotalScore = totalScore;
        this.Right = right;
        this.Wrong = wrong;
        this.Unattended = unattended;
    }

    /**
     * This shorter form never sets TotalQuestion or TotalScore, so getTotalQuestion and
     * getTotalScore return null until their setters are called.
     */
    public GetSetPlayWinResult(String quizId, String dayId, String score, String right, String wrong, String unattended) {
        this.QuizId = quizId;
        this.DayId = dayId;
        this.Score = score;
        this.Right = right;
        this.Wrong = wrong;
        this.Unattended = unattended;
    }

    public String getQuizId() {
        return QuizId;
    }

    public void setQuizId(String quizId) {
        QuizId = quizId;
    }

    public String getDayId() {
        return DayId;
    }

    public void setDayId(String dayId) {
        DayId = dayId;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(String totalScore) {
        TotalScore = totalScore;
    }

    public String getRight() {
        return Right;
    }

    public void setRight(String right) {
        Right = right;
    }

    public String getWrong() {
        return Wrong;
    }

    public void setWrong(String wrong) {
        Wrong = wrong;
    }

    public String getUnattended() {
        return Unattended;
    }

    public void setUnattended(String unattended) {
        Unattended = unattended;
    }
}
