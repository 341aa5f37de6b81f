/*
 * Holds one exam listing with identifiers, display text, timing and question totals as Strings, an
 * attended flag and an attendance count. Two constructors differ only in whether they set the
 * count. Getters and setters expose every field, and the class is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetDailyExam implements Serializable {
    String ExamId;
    String Course;
    String Image;
    String Day;
    /**
     * TotalTime and TotalQuestion are Strings, so callers must parse them before doing arithmetic.
     */
    String TotalTime;
    String TotalQuestion;
    String AssignDate;
    boolean AttendStatus;
    /**
     * The initializer value 0 is what the eight-argument constructor leaves in place; only the
     * nine-argument constructor or setAttendCount change it.
     */
    int AttendCount = 0;

    /**
     * For example, new GetSetDailyExam(id, c, img, d, t, q, date, true) gives isAttendStatus()
     * true and getAttendCount() 0.
     */
    public GetSetDailyExam(String examId, String course,
                           String image, String day, String totalTime,
                           String totalQuestion, String assignDate, boolean attendStatus) {
        ExamId = examId;
        this.Course = course;
        Image = image;
        Day = day;
        TotalTime = totalTime;
        TotalQuestion = totalQuestion;
        AssignDate = assignDate;
        AttendStatus = attendStatus;
    }

    /**
     * Repeats every assignment of the constructor above instead of chaining through this(...), so
     * a new field must be added to both constructors.
     */
    public GetSetDailyExam(String examId, String course,
                           String image, String day, String totalTime,
                           String totalQuestion, String assignDate, boolean attendStatus, int attendCount) {
        ExamId = examId;
        this.Course = course;
        Image = image;
        Day = day;
        TotalTime = totalTime;
        TotalQuestion = totalQuestion;
        AssignDate = assignDate;
        AttendStatus = attendStatus;
        AttendCount = attendCount;
    }

    public int getAttendCount() {
        return AttendCount;
    }

    public void setAttendCount(int attendCount) {
        AttendCount = attendCount;
    }

    public boolean isAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(boolean attendStatus) {
        AttendStatus = attendStatus;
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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getAssignDate() {
        return AssignDate;
    }

    public void setAssignDate(String assignDate) {
        AssignDate = assignDate;
    }
}
