/*
 * Holds one course listing as fifteen strings and two flags, with three constructors that differ
 * in whether the prospectus and the join flag are supplied. It is Serializable, so a whole listing
 * can pass through Java serialization. The getters and setters return and replace fields as
 * stored, and the amount, discount and offer values are never combined or checked against each
 * other.
 */
package Model;

import java.io.Serializable;

public class GetSetCourseNew implements Serializable {
    String CourseId, Title, Caption, Duration, PeriodType, Amount, Discount, DiscAmount, OfferAmount, OfferName, OfferMessage, Description, VideoId, Image, Prospectus;
    /**
     * Both flags start false, so IsJoin stays false for the two constructors that do not take it.
     */
    boolean IsOffer = false, IsJoin = false;

    /**
     * Takes sixteen arguments: all fifteen strings, including prospectus, then isOffer. IsJoin
     * keeps its false default.
     */
    public GetSetCourseNew(String courseId, String title, String caption, String duration, String periodType, String amount, String discount, String discAmount, String offerAmount, String offerName, String offerMessage, String description, String videoId, String image, String prospectus, boolean isOffer) {
        CourseId = courseId;
        Title = title;
        Caption = caption;
        Duration = duration;
        PeriodType = periodType;
        Amount = amount;
        Discount = discount;
        DiscAmount = discAmount;
        OfferAmount = offerAmount;
        OfferName = offerName;
        OfferMessage = offerMessage;
        Description = description;
        VideoId = videoId;
        Image = image;
        Prospectus = prospectus;
        IsOffer = isOffer;
    }

    /**
     * Matches the sixteen-argument form with isJoin added last, which makes it the only
     * constructor that can set IsJoin to true.
     */
    public GetSetCourseNew(String courseId, String title, String caption, String duration, String periodType, String amount, String discount, String discAmount, String offerAmount, String offerName, String offerMessage, String description, String videoId, String image, String prospectus, boolean isOffer, boolean isJoin) {
        CourseId = courseId;
        Title = title;
        Caption = caption;
        Duration = duration;
        PeriodType = periodType;
        Amount = amount;
        Discount = discount;
        DiscAmount = discAmount;
        OfferAmount = offerAmount;
        OfferName = offerName;
        OfferMessage = offerMessage;
        Description = description;
        VideoId = videoId;
        Image = image;
        Prospectus = prospectus;
        IsOffer = isOffer;
        IsJoin = isJoin;
    }

    /**
     * Takes fifteen arguments with no prospectus, so the call ends with image and then isOffer,
     * and Prospectus stays null. The overloads are told apart by count: fifteen strings and a
     * boolean go to the sixteen-argument form, while fourteen strings and a boolean come here.
     */
    public GetSetCourseNew(String courseId, String title, String caption, String duration, String periodType, String amount, String discount, String discAmount, String offerAmount, String offerName, String offerMessage, String description, String videoId, String image, boolean isOffer) {
        CourseId = courseId;
        Title = title;
        Caption = caption;
        Duration = duration;
        PeriodType = periodType;
        Amount = amount;
        Discount = discount;
        DiscAmount = discAmount;
        OfferAmount = offerAmount;
        OfferName = offerName;
        OfferMessage = offerMessage;
        Description = description;
        VideoId = videoId;
        Image = image;
        IsOffer = isOffer;
    }

    /**
     * The boolean accessors follow the JavaBeans pattern, so property-based tools see properties
     * named join and offer rather than IsJoin and IsOffer.
     */
    public boolean isJoin() {
        return IsJoin;
    }

    public void setJoin(boolean join) {
        IsJoin = join;
    }

    /**
     * Returns null for objects built with the fifteen-argument constructor until setProspectus is
     * called.
     */
    public String getProspectus() {
        return Prospectus;
    }

    public void setProspectus(String prospectus) {
        Prospectus = prospectus;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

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

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * DiscAmount, Discount and OfferAmount are independent strings. For example, an Amount of
     * "1000" with a Discount of "10" does not make DiscAmount "900" unless the caller passes that
     * value.
     */
    public String getDiscAmount() {
        return DiscAmount;
    }

    public void setDiscAmount(String discAmount) {
        DiscAmount = discAmount;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getOfferAmount() {
        return OfferAmount;
    }

    public void setOfferAmount(String offerAmount) {
        OfferAmount = offerAmount;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getOfferMessage() {
        return OfferMessage;
    }

    public void setOfferMessage(String offerMessage) {
        OfferMessage = offerMessage;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public boolean isOffer() {
        return IsOffer;
    }

    public void setOffer(boolean offer) {
        IsOffer = offer;
    }
}
