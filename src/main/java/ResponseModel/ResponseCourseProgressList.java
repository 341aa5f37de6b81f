/*
 * Holds one decoded server reply with a status string, a message string and a list of
 * GetSetDropDownList entries. Gson matches fields by their annotated keys, so the list comes from
 * the singular key "datalist" even though its accessors are named getDatalists and setDatalists.
 */
package ResponseModel;

import Model.GetSetDropDownList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourseProgressList implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalist")
    private ArrayList<GetSetDropDownList> datalist;

    /**
     * Leaves datalist null; only the three-argument constructor, Gson or setDatalists fills it.
     */
    public ResponseCourseProgressList(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseCourseProgressList(String AuthResponse, String AuthMessage, ArrayList<GetSetDropDownList> datalist) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalist = datalist;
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
     * Returns the held list reference, so edits made through it change this object.
     */
    public ArrayList<GetSetDropDownList> getDatalists() {
        return datalist;
    }

    public void setDatalists(ArrayList<GetSetDropDownList> datalist) {
        this.datalist = datalist;
    }
}
