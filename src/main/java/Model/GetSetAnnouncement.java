/*
 * Holds nine string values for one announcement entry, filled by one of two constructors and
 * exposed through getters and setters. It is Serializable, so instances can pass through Java
 * serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetAnnouncement implements Serializable {
    /**
     * Only OfferCaption has the = "" initializer, so the other eight fields start as null.
     */
    String Id, Caption, Details, Title, Percentage, CourseFee, OfferPrice, CourseId,OfferCaption="";

    /**
     * Leaves OfferCaption at its initial empty string rather than null, so getOfferCaption returns
     * "" for objects built here unless a setter later stores something else.
     */
    public GetSetAnnouncement(String id, String caption, String details, String title, String percentage, String courseFee, String offerPrice, String courseId) {
        Id = id;
        Caption = caption;
        Details = details;
        Title = title;
        Percentage = percentage;
        CourseFee = courseFee;
        OfferPrice = offerPrice;
        CourseId = courseId;
    }

    /**
     * Takes the same arguments in the same order as the eight-argument form, with offerCaption
     * appended.
     */
    public GetSetAnnouncement(String id, String caption, String details, String title, String percentage, String courseFee, String offerPrice, String courseId, String offerCaption) {
        Id = id;
        Caption = caption;
        Details = details;
        Title = title;
        Percentage = percentage;
        CourseFee = courseFee;
        OfferPrice = offerPrice;
        CourseId = courseId;
        OfferCaption = offerCaption;
    }

    public String getOfferCaption() {
        return OfferCaption;
    }

    public void setOfferCaption(String offerCaption) {
        OfferCaption = offerCaption;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Percentage, CourseFee and OfferPrice are stored independently as text, and nothing computes
     * one from the others.
     */
    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    public String getCourseFee() {
        return CourseFee;
    }

    public void setCourseFee(String courseFee) {
        CourseFee = courseFee;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }
}
