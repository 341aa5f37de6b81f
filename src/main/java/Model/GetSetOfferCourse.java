/*
 * Describes one course offer with its number, id, name, caption, description, banner image, offer
 * rate, status, offer id, an optional course fee and a boolean flag. Two constructors differ only
 * by the trailing courseFee argument. Getters and setters expose every field. The class is not
 * Serializable, and no value is parsed or checked, so rates and fees stay as the strings given.
 */
package Model;

public class GetSetOfferCourse {
/**
 * CourseFee is the only String field that the ten-argument constructor leaves unassigned. It stays
 * null unless the eleven-argument constructor or setCourseFee sets it.
 */
String CourseNo,CourseId,Course,Caption,Description,BannerImage,OfferRate,Status,OfferId,CourseFee;
boolean IsBlue;

    /**
     * The boolean isBlue sits ninth, between status and offerId, so these arguments cannot be
     * swapped by mistake. The Strings on either side of it still can.
     */
    public GetSetOfferCourse(String courseNo, String courseId, String course, String caption, String description, String bannerImage, String offerRate, String status, boolean isBlue, String offerId) {
        CourseNo = courseNo;
        CourseId = courseId;
        Course = course;
        Caption = caption;
        Description = description;
        BannerImage = bannerImage;
        OfferRate = offerRate;
        Status = status;
        IsBlue = isBlue;
        OfferId = offerId;
    }

    /**
     * Identical to the ten-argument constructor except that it also stores courseFee, so
     * getCourseFee returns a value instead of null.
     */
    public GetSetOfferCourse(String courseNo, String courseId, String course, String caption, String description, String bannerImage, String offerRate, String status, boolean isBlue, String offerId, String courseFee) {
        CourseNo = courseNo;
        CourseId = courseId;
        Course = course;
        Caption = caption;
        Description = description;
        BannerImage = bannerImage;
        OfferRate = offerRate;
        Status = status;
        IsBlue = isBlue;
        OfferId = offerId;
        CourseFee = courseFee;
    }

    public String getCourseFee() {
        return CourseFee;
    }

    public void setCourseFee(String courseFee) {
        CourseFee = courseFee;
    }

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }

    public String getCourseNo() {
        return CourseNo;
    }

    public void setCourseNo(String courseNo) {
        CourseNo = courseNo;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getOfferRate() {
        return OfferRate;
    }

    public void setOfferRate(String offerRate) {
        OfferRate = offerRate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * The boolean getter is named isBlue and the setter setBlue, following the JavaBeans pattern
     * for a property called "blue" rather than one called "IsBlue".
     */
    public boolean isBlue() {
        return IsBlue;
    }

    public void setBlue(boolean blue) {
        IsBlue = blue;
    }
}
