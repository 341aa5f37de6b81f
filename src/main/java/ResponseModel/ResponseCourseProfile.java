/*
 * Holds one decoded server reply about course profiles: a status string, a message string and a
 * list of GetSetCourseProfile entries under the key "datalists". Gson fills each field from the
 * JSON key named in its annotation. A key absent from the JSON leaves that field null.
 */
package ResponseModel;

import Model.GetSetCourseProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourseProfile implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetCourseProfile> datalists;

    /**
     * Leaves datalists null, so a caller that reads getDatalists after this constructor must check
     * for null before iterating.
     */
    public ResponseCourseProfile(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseCourseProfile(String AuthResponse, String AuthMessage, ArrayList<GetSetCourseProfile> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public ArrayList<GetSetCourseProfile> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCourseProfile> datalists) {
        this.datalists = datalists;
    }
}
