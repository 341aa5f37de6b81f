/*
 * Holds seven strings for one course entry. Unlike several siblings, its fields are private and it
 * does not implement Serializable, so Java serialization rejects it with NotSerializableException.
 */
package Model;

public class GetSetCourse {
    private String PurchaseId,CourseId,TopicId,Title,Duration,PeriodType,Image;

    /**
     * The parameter order matches the field order, and every field is set, with none given a
     * default.
     */
    public GetSetCourse(String purchaseId, String courseId, String topicId, String title, String duration, String periodType, String image) {
        PurchaseId = purchaseId;
        CourseId = courseId;
        TopicId = topicId;
        Title = title;
        Duration = duration;
        PeriodType = periodType;
        Image = image;
    }

    public String getPurchaseId() {
        return PurchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        PurchaseId = purchaseId;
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

    /**
     * Duration and PeriodType are kept as separate strings, and no length of time is computed from
     * them.
     */
    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(String periodType) {
        PeriodType = periodType;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
