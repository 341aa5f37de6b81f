/*
 * Holds a reply of response and message strings plus a list of GetSetReferCourses under the key
 * datalists, bound through Gson's SerializedName. The two-argument constructor leaves the list
 * null, and the three-argument one fills it.
 */
package ResponseModel;

import Model.GetSetReferCourses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes each GetSetReferCourses element, so that type must be
 * Serializable too.
 */
public class ResponseReferCourse implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("datalists")
    private ArrayList<GetSetReferCourses> datalists;

    public ResponseReferCourse(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponseReferCourse(String response, String message, ArrayList<GetSetReferCourses> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object.
     */
    public ArrayList<GetSetReferCourses> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetReferCourses> datalists) {
        this.datalists = datalists;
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
}
