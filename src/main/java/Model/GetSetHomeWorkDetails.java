/*
 * Groups five strings and one boolean, all set at once by the single constructor and replaceable
 * one by one through the setters. It does not implement Serializable, unlike most classes in this
 * package, so an instance can't be written with Java serialization.
 */
package Model;

public class GetSetHomeWorkDetails {
    String CourseId,TopicId,CategoryId,Title,DayNo;
    /**
     * Its accessors are isHomeWork and setHomeWork, so bean-based tools see a property named
     * homeWork, not isHomeWork.
     */
    boolean IsHomeWork;

    public GetSetHomeWorkDetails(String courseId, String topicId, String categoryId, String title, String dayNo, boolean isHomeWork) {
        CourseId = courseId;
        TopicId = topicId;
        CategoryId = categoryId;
        Title = title;
        DayNo = dayNo;
        IsHomeWork = isHomeWork;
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

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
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

    public boolean isHomeWork() {
        return IsHomeWork;
    }

    public void setHomeWork(boolean homeWork) {
        IsHomeWork = homeWork;
    }
}
