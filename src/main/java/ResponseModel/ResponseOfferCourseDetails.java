/*
 * Carries a status, a message and a list of course-join entries, which Gson maps to the JSON keys
 * "response", "message" and "datalist". The two-argument constructor leaves the list null. The
 * accessors return and replace the stored references without copying them.
 */
package ResponseModel;

import Model.GetSetCourseJoin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOfferCourseDetails implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalist")
    private ArrayList<GetSetCourseJoin> datalist;

    /**
     * Leaves datalist null, so code that reads it must handle a missing list.
     */
    public ResponseOfferCourseDetails(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    public ResponseOfferCourseDetails(String authResponse, String authMessage, ArrayList<GetSetCourseJoin> datalist) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalist = datalist;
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

    public ArrayList<GetSetCourseJoin> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetCourseJoin> datalist) {
        this.datalist = datalist;
    }
}
