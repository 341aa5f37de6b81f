/*
 * Holds one class entry with its course id, topic id, title, day number and type, all Strings set
 * by the constructor and changeable through setters. Unlike most classes in this package, it does
 * not implement Serializable, so Java object serialization cannot write it as is.
 */
package Model;

public class GetSetPreviousClass {
    String CourseId;
    String TopicId;
    String Title;
    String DayNo;
    String Type;

    /**
     * All five fields are assigned in the order course, topic, title, day, type, with no checks. A
     * null argument is stored as null.
     */
    public GetSetPreviousClass(String courseId,String topicId,String title,String dayNo,String type){
        this.CourseId = courseId;
        this.TopicId = topicId;
        this.Title = title;
        this.DayNo = dayNo;
        this.Type = type;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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
