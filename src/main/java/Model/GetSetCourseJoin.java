/*
 * Holds one course purchase record as thirteen strings, filled by a single constructor and exposed
 * through getters and setters. It is not Serializable. Nothing is computed or validated, so dates,
 * amounts and status values reach callers exactly as they were passed in.
 */
package Model;

public class GetSetCourseJoin {
    /**
     * Amount and CourseFee are separate fields, so they can hold different values, and no balance
     * is derived from them.
     */
    String PurchaseId, CourseId, Course, Duration, Amount, CourseFee, PurchaseMode, PurchaseDate, Status, TransactionMode, PayClose, ActiveDate, PayCaption;

    /**
     * The arguments follow the field declaration order. Because all thirteen are Strings, swapping
     * two of them still compiles and silently stores the values in the wrong fields.
     */
    public GetSetCourseJoin(String purchaseId, String courseId, String course, String duration, String amount, String courseFee, String purchaseMode, String purchaseDate, String status, String transactionMode, String payClose, String activeDate, String payCaption) {
        PurchaseId = purchaseId;
        CourseId = courseId;
        Course = course;
        Duration = duration;
        Amount = amount;
        CourseFee = courseFee;
        PurchaseMode = purchaseMode;
        PurchaseDate = purchaseDate;
        Status = status;
        TransactionMode = transactionMode;
        PayClose = payClose;
        ActiveDate = activeDate;
        PayCaption = payCaption;
    }

    public String getPayCaption() {
        return PayCaption;
    }

    public void setPayCaption(String payCaption) {
        PayCaption = payCaption;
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

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCourseFee() {
        return CourseFee;
    }

    public void setCourseFee(String courseFee) {
        CourseFee = courseFee;
    }

    public String getPurchaseMode() {
        return PurchaseMode;
    }

    public void setPurchaseMode(String purchaseMode) {
        PurchaseMode = purchaseMode;
    }

    /**
     * PurchaseDate and ActiveDate are plain text, so neither is parsed and nothing checks the
     * order between them.
     */
    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    /**
     * Status, TransactionMode and PayClose accept any text, and no allowed set of values is
     * enforced here.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTransactionMode() {
        return TransactionMode;
    }

    public void setTransactionMode(String transactionMode) {
        TransactionMode = transactionMode;
    }

    public String getPayClose() {
        return PayClose;
    }

    public void setPayClose(String payClose) {
        PayClose = payClose;
    }

    public String getActiveDate() {
        return ActiveDate;
    }

    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }
}
