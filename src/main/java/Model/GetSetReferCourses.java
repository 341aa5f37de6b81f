/*
 * Holds one course entry for referrals: course id, course name, referral code and a course details
 * id. All four Strings are set by the single constructor and can be replaced through setters. It
 * implements Serializable.
 */
package Model;

import java.io.Serializable;

public class GetSetReferCourses implements Serializable {
    String CourseId;
    String Course;
    String ReferCode;
    String CourseDetailsId;

    /**
     * CourseId and CourseDetailsId are two independent values. Both are stored as passed, and no
     * check ties one to the other.
     */
    public GetSetReferCourses(String courseId,String course,String referCode,String courseDetailsId){
        this.CourseId = courseId;
        this.Course = course;
        this.ReferCode = referCode;
        this.CourseDetailsId  = courseDetailsId;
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

    public String getReferCode() {
        return ReferCode;
    }

    public void setReferCode(String referCode) {
        ReferCode = referCode;
    }

    public String getCourseDetailsId() {
        return CourseDetailsId;
    }

    public void setCourseDetailsId(String courseDetailsId) {
        CourseDetailsId = courseDetailsId;
    }
}
