/*
 * Wraps a course detail reply that bundles four lists with the status and message. These are
 * GetSetCourseNew entries under datalists, content entries under contentdata, demo videos under
 * demovideo, and reviews under reviewdata. Gson fills each list from its annotated key. One
 * constructor sets only the status and message, and the other sets everything.
 */
package ResponseModel;

import Model.GetSetCourseNew;
import Model.GetSetCourseNewContent;
import Model.GetSetReviews;
import Model.GetSetVideoLists;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourseNewDetails implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetCourseNew> datalists;

    @SerializedName("contentdata")
    private ArrayList<GetSetCourseNewContent> contentdata;

    /**
     * Each demo video's JSON object is read into a GetSetVideoLists. That class has no
     * SerializedName annotations, so under Gson's default naming its fields match keys spelled
     * like VideoTableId, and a missing rating stays null.
     */
    @SerializedName("demovideo")
    private ArrayList<GetSetVideoLists> demovideo;

    @SerializedName("reviewdata")
    private ArrayList<GetSetReviews> reviewdata;

    /**
     * Leaves all four lists null; callers must check each before use.
     */
    public ResponseCourseNewDetails(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * The argument order is datalists, contentdata, demovideo, reviewdata; all four are stored by
     * reference.
     */
    public ResponseCourseNewDetails(String response, String message, ArrayList<GetSetCourseNew> datalists, ArrayList<GetSetCourseNewContent> contentdata, ArrayList<GetSetVideoLists> demovideo, ArrayList<GetSetReviews> reviewdata) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
        this.contentdata = contentdata;
        this.demovideo = demovideo;
        this.reviewdata = reviewdata;
    }

    public ArrayList<GetSetReviews> getReviewdata() {
        return reviewdata;
    }

    public void setReviewdata(ArrayList<GetSetReviews> reviewdata) {
        this.reviewdata = reviewdata;
    }

    public ArrayList<GetSetVideoLists> getDemovideo() {
        return demovideo;
    }

    public void setDemovideo(ArrayList<GetSetVideoLists> demovideo) {
        this.demovideo = demovideo;
    }

    public ArrayList<GetSetCourseNewContent> getContentdata() {
        return contentdata;
    }

    public void setContentdata(ArrayList<GetSetCourseNewContent> contentdata) {
        this.contentdata = contentdata;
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

    public ArrayList<GetSetCourseNew> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCourseNew> datalists) {
        this.datalists = datalists;
    }
}
