/*
 * Describes one exam entry by course id, topic id, title, day number and a second topic id,
 * together with a boolean exam status. All values come in through the single constructor and can
 * later be read or replaced through getters and setters. It implements Serializable, so instances
 * can be written with Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetModelExamWrite implements Serializable {
String CourseId,TopicId,Title,DayNo;
String NewTopicId;
/**
 * As a primitive boolean, ExamStatus can never be null, and the constructor always sets it.
 */
boolean ExamStatus;

    /**
     * newTopicId comes last, after the boolean, even though the field is declared before
     * ExamStatus, so callers must follow this parameter order and not the order of the field
     * declarations.
     */
    public GetSetModelExamWrite(String courseId, String topicId, String title, String dayNo, boolean examStatus, String newTopicId) {
        CourseId = courseId;
        TopicId = topicId;
        Title = title;
        DayNo = dayNo;
        ExamStatus = examStatus;
        NewTopicId = newTopicId;
    }

    public String getNewTopicId() {
        return NewTopicId;
    }

    public void setNewTopicId(String newTopicId) {
        NewTopicId = newTopicId;
    }

    public boolean isExamStatus() {
        return ExamStatus;
    }

    public void setExamStatus(boolean examStatus) {
        ExamStatus = examStatus;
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
