/*
 * Holds one course profile record as String fields plus a single expiry flag, all filled by one
 * constructor and then read or changed through getter and setter pairs. Nothing is derived or
 * checked: values that look numeric, such as duration and validity, stay as the Strings the caller
 * passed, so any parsing falls to callers. The class is Serializable, and every field is a String
 * or a boolean, so an instance can travel whole through Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetCourseProfile implements Serializable {

    String PurchaseId;
    String CourseId;
    String TopicId;
    String Title;
    String Duration;
    String Validity;
    String PeriodType;
    String Image;
    String ShareKey;
    /**
     * The false initializer never survives construction, because the only constructor assigns this
     * field from its isExpired argument.
     */
    boolean IsExpired = false;

    /**
     * Copies each argument into the field of the same name, with no null or format checks; nine of
     * the ten parameters are adjacent Strings, so a swapped pair of arguments compiles silently
     * and lands in the wrong field.
     */
    public GetSetCourseProfile(String purchaseId, String courseId,
                               String topicId, String title, String duration, String validity, String periodType, String image, String shareKey, boolean isExpired) {
        PurchaseId = purchaseId;
        CourseId = courseId;
        TopicId = topicId;
        this.Title = title;
        Duration = duration;
        Validity = validity;
        PeriodType = periodType;
        Image = image;
        ShareKey = shareKey;
        IsExpired = isExpired;
    }

    /**
     * The accessors drop the Is prefix of the field, so bean-style readers see a property named
     * expired.
     */
    public boolean isExpired() {
        return IsExpired;
    }

    public void setExpired(boolean expired) {
        IsExpired = expired;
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

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String validity) {
        Validity = validity;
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

    public String getShareKey() {
        return ShareKey;
    }

    public void setShareKey(String shareKey) {
        ShareKey = shareKey;
    }
}
