/*
 * Holds one exam entry as eleven strings and two booleans, all assigned by the single 13-argument
 * constructor, so no field relies on a default. Counts, marks and times are kept as strings, so
 * the caller must parse them before doing arithmetic, and TotalTime, TotalMinute and TotalSeconds
 * are stored separately with nothing keeping them in step. Serializable lets instances go through
 * Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetModelExam implements Serializable {
    /**
     * TimeWaitInMin and ModelToday are plain strings as well; nothing here checks their format.
     */
    String CourseId,TopicId,Title,DayNo,TotalQuestion,TotalMark,TotalTime,TotalMinute,TotalSeconds,ModelToday,TimeWaitInMin;
    boolean IsExam,TimeCheck;

    /**
     * The parameter order differs from the field order: isExam comes fifth and timeCheck twelfth,
     * between String arguments. Because most parameters are Strings, two misplaced String
     * arguments still compile and end up in the wrong fields.
     */
    public GetSetModelExam(String courseId, String topicId, String title, String dayNo, boolean isExam, String totalQuestion, String totalMark, String totalTime, String totalMinute, String totalSeconds, String modelToday, boolean timeCheck, String timeWaitInMin) {
        CourseId = courseId;
        TopicId = topicId;
        Title = title;
        DayNo = dayNo;
        IsExam = isExam;
        TotalQuestion=totalQuestion;
        TotalMark=totalMark;
        TotalTime=totalTime;
        TotalMinute=totalMinute;
        TotalSeconds=totalSeconds;

        ModelToday=modelToday;
        TimeCheck=timeCheck;
        TimeWaitInMin=timeWaitInMin;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    /**
     * The accessor pair isTimeCheck and setTimeCheck gives bean-based tools a property named
     * timeCheck.
     */
    public boolean isTimeCheck() {
        return TimeCheck;
    }

    public void setTimeCheck(boolean timeCheck) {
        TimeCheck = timeCheck;
    }

    public String getModelToday() {
        return ModelToday;
    }

    public void setModelToday(String modelToday) {
        ModelToday = modelToday;
    }

    public String getTimeWaitInMin() {
        return TimeWaitInMin;
    }

    public void setTimeWaitInMin(String timeWaitInMin) {
        TimeWaitInMin = timeWaitInMin;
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

    public String getTotalSeconds() {
        return TotalSeconds;
    }

    public void setTotalSeconds(String totalSeconds) {
        TotalSeconds = totalSeconds;
    }

    /**
     * The accessors isExam and setExam give bean-based tools a property named exam, not isExam.
     */
    public boolean isExam() {
        return IsExam;
    }

    public void setExam(boolean exam) {
        IsExam = exam;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDayNo() {
        return DayNo;
    }

    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }
}
