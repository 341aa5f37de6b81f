/*
 * Holds the header details of one exam as Strings plus a boolean write flag, all set by one
 * constructor and exposed through getter and setter pairs. Totals, marks and times stay as text,
 * so callers parse them for arithmetic. The class is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetDailyExamDetails implements Serializable {
    String ExamId;
    String Course;
    String Day;
    String TotalQuestion;
    String TotalMark;
    /**
     * TotalTime, TotalMinute and TotalSeconds are stored independently as given. Nothing here
     * derives one from another or keeps them consistent, so a caller changing one must update the
     * others itself.
     */
    String TotalTime;
    String TotalMinute;
    String TotalSeconds;
    /**
     * There is no initializer, but the single constructor always assigns this field. The accessors
     * drop the Is prefix, so the bean property is write.
     */
    boolean IsWrite;

    public GetSetDailyExamDetails(String examId, String course,
                                  String day, String totalQuestion, String totalMark, String totalTime, String totalMinute, String totalSeconds, boolean isWrite) {
        ExamId = examId;
        this.Course = course;
        Day = day;
        TotalQuestion = totalQuestion;
        TotalMark = totalMark;
        TotalTime = totalTime;
        TotalMinute = totalMinute;
        TotalSeconds = totalSeconds;
        IsWrite = isWrite;
    }

    public String getTotalMark() {
        return TotalMark;
    }

    public void setTotalMark(String totalMark) {
        TotalMark = totalMark;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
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

    public String getTotalSeconds() {
        return TotalSeconds;
    }

    public void setTotalSeconds(String totalSeconds) {
        TotalSeconds = totalSeconds;
    }

    public boolean isWrite() {
        return IsWrite;
    }

    public void setWrite(boolean write) {
        IsWrite = write;
    }
}
