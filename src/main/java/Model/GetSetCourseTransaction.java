/*
 * Holds one course purchase transaction: identifiers, title and purchase mode, fee and price text,
 * EMI tenure, joining and validity dates as Strings, four boolean display and payment flags, and
 * two integer status codes. A single eighteen-argument constructor fills every field, and getter
 * and setter pairs allow later changes in place. Nothing is computed or validated, and the class
 * is Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetCourseTransaction implements Serializable {
    /**
     * These initial values are always replaced, because the only constructor assigns all four
     * flags and both status ints from its arguments.
     */
    boolean EMI = false;
    boolean ShowMore = true;
    boolean ShowHistory = false;
    boolean EmiPay = false;
    String PurchaseId;
    String CourseId;
    String TopicId;
    String Title;
    String PurchaseMode;
    String Duration;
    String PeriodType;
    /**
     * CourseFee and ShowPrice are kept as Strings; any arithmetic or comparison on amounts needs
     * parsing by callers.
     */
    String CourseFee;
    String ShowPrice;
    String EmiTenure;
    String JoiningDate;
    String ValidityTill;
    /**
     * Status and PayStatus are plain ints with no range check. What each number means is not
     * defined in this class.
     */
    int Status = 0;
    int PayStatus = 0;

    /**
     * Parameters start with courseId, topicId, purchaseId, unlike the field order above, so
     * callers must follow this signature, not the declarations. Eighteen arguments with long runs
     * of Strings and booleans make silent swaps easy.
     */
    public GetSetCourseTransaction(String courseId, String topicId,
                                   String purchaseId, String title, String purchaseMode, String duration, String periodType, String courseFee, String showPrice,
                                   String emiTenure, String joiningDate, String validityTill, boolean EMI, boolean ShowMore, boolean showHistory, boolean emiPay, int Status, int payStatus) {
        CourseId = courseId;
        TopicId = topicId;
        PurchaseId = purchaseId;
        this.Title = title;
        PurchaseMode = purchaseMode;
        Duration = duration;
        PeriodType = periodType;
        this.CourseFee = courseFee;
        ShowPrice = showPrice;
        EmiTenure = emiTenure;
        JoiningDate = joiningDate;
        ValidityTill = validityTill;
        // The parameters EMI, ShowMore and Status share the field names, so this. is required on
        // these lines. A bare assignment would set each parameter to itself and leave the field at
        // its default.
        this.EMI = EMI;
        this.ShowMore = ShowMore;
        ShowHistory = showHistory;
        EmiPay = emiPay;
        this.Status = Status;
        PayStatus = payStatus;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isEmiPay() {
        return EmiPay;
    }

    public void setEmiPay(boolean emiPay) {
        EmiPay = emiPay;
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

    public String getPurchaseMode() {
        return PurchaseMode;
    }

    public void setPurchaseMode(String purchaseMode) {
        PurchaseMode = purchaseMode;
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

    public String getCourseFee() {
        return CourseFee;
    }

    public void setCourseFee(String courseFee) {
        CourseFee = courseFee;
    }

    public String getShowPrice() {
        return ShowPrice;
    }

    public void setShowPrice(String showPrice) {
        ShowPrice = showPrice;
    }

    public String getEmiTenure() {
        return EmiTenure;
    }

    public void setEmiTenure(String emiTenure) {
        EmiTenure = emiTenure;
    }

    public String getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        JoiningDate = joiningDate;
    }

    public String getValidityTill() {
        return ValidityTill;
    }

    public void setValidityTill(String validityTill) {
        ValidityTill = validityTill;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }

    /**
     * The accessor keeps the all-caps name, so bean-style readers resolve the property as EMI.
     */
    public boolean isEMI() {
        return EMI;
    }

    public void setEMI(boolean EMI) {
        this.EMI = EMI;
    }

    /**
     * ShowMore and ShowHistory can be flipped in place through these setters, so a holder can
     * change them without rebuilding the object.
     */
    public boolean isShowMore() {
        return ShowMore;
    }

    public void setShowMore(boolean showMore) {
        ShowMore = showMore;
    }

    public boolean isShowHistory() {
        return ShowHistory;
    }

    public void setShowHistory(boolean showHistory) {
        ShowHistory = showHistory;
    }
}
