/*
 * Wraps a course category reply holding a status, a message and four lists. The lists are
 * categories, course details, revision days, and a second category-typed list for revision data,
 * each filled by Gson from its annotated JSON key. Three more strings hold a user id, a course id
 * and a topic id; they carry no SerializedName, so under Gson's default naming they map to JSON
 * keys spelled exactly AuthUserid, AuthCourseId and AuthTopicId. Four constructors cover growing
 * sets of fields, and anything a constructor skips stays null.
 */
package ResponseModel;

import Model.GetSetCourseCategory;
import Model.GetSetCourseDetails;
import Model.GetSetRevisionDay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourseCategory implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    /**
     * With no annotation these are read and written under their Java names, so a JSON key such as
     * userid would not fill AuthUserid.
     */
    private String AuthUserid, AuthCourseId,AuthTopicId;
    @SerializedName("datalists")
    private ArrayList<GetSetCourseCategory> datalists;
    @SerializedName("coursedata")
    private ArrayList<GetSetCourseDetails> coursedata;
    @SerializedName("revisionday")
    private ArrayList<GetSetRevisionDay> revisionday;
    /**
     * Uses the same element type as datalists but the separate key revisiondata, so the two lists
     * are filled independently.
     */
    @SerializedName("revisiondata")
    private ArrayList<GetSetCourseCategory> revisiondata;

    /**
     * Leaves all four lists and the three id strings null.
     */
    public ResponseCourseCategory(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets status, message, datalists and coursedata; the ids and both revision lists stay null.
     */
    public ResponseCourseCategory(String response, String message, ArrayList<GetSetCourseCategory> datalists,ArrayList<GetSetCourseDetails> coursedata) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
        this.coursedata = coursedata;
    }

    /**
     * Adds the user, course and topic ids ahead of the reply fields; the revision lists stay null.
     */
    public ResponseCourseCategory(String userId, String courseId,String topicId, String response, String message, ArrayList<GetSetCourseCategory> datalists, ArrayList<GetSetCourseDetails> coursedata) {
        AuthUserid = userId;
        AuthCourseId = courseId;
        AuthTopicId = topicId;
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
        this.coursedata = coursedata;
    }

    /**
     * Fills every field. The argument order puts datalists before coursedata, as in the shorter
     * constructors, although the body assigns them in the other order.
     */
    public ResponseCourseCategory(String userId, String courseId, String topicId, String response, String message, ArrayList<GetSetCourseCategory> datalists, ArrayList<GetSetCourseDetails> coursedata, ArrayList<GetSetRevisionDay> revisionday, ArrayList<GetSetCourseCategory> revisiondata) {
        AuthUserid = userId;
        AuthCourseId = courseId;
        AuthTopicId = topicId;
        AuthResponse = response;
        AuthMessage = message;
        this.coursedata = coursedata;
        this.datalists = datalists;
        this.revisionday = revisionday;
        this.revisiondata = revisiondata;
    }

    public ArrayList<GetSetRevisionDay> getRevisionday() {
        return revisionday;
    }

    public void setRevisionday(ArrayList<GetSetRevisionDay> revisionday) {
        this.revisionday = revisionday;
    }

    public ArrayList<GetSetCourseCategory> getRevisiondata() {
        return revisiondata;
    }

    public void setRevisiondata(ArrayList<GetSetCourseCategory> revisiondata) {
        this.revisiondata = revisiondata;
    }

    public String getAuthUserid() {
        return AuthUserid;
    }

    public void setAuthUserid(String authUserid) {
        AuthUserid = authUserid;
    }

    public String getAuthCourseId() {
        return AuthCourseId;
    }

    public void setAuthCourseId(String authCourseId) {
        AuthCourseId = authCourseId;
    }

    public String getAuthTopicId() {
        return AuthTopicId;
    }

    public void setAuthTopicId(String authTopicId) {
        AuthTopicId = authTopicId;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String authResponse) {
        AuthResponse = authResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String authMessage) {
        AuthMessage = authMessage;
    }

    public ArrayList<GetSetCourseCategory> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCourseCategory> datalists) {
        this.datalists = datalists;
    }

    public ArrayList<GetSetCourseDetails> getCoursedata() {
        return coursedata;
    }

    public void setCoursedata(ArrayList<GetSetCourseDetails> coursedata) {
        this.coursedata = coursedata;
    }
}
