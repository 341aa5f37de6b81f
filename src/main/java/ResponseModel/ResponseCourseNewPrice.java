/*
 * Wraps a course price reply: status and message, GetSetCourseNew entries under datalists, and
 * GetSetCourseEmi entries under emidata, both lists filled by Gson from their annotated keys.
 * Three constructors set the status and message alone, add the course list, or add both lists.
 */
package ResponseModel;

import Model.GetSetCourseEmi;
import Model.GetSetCourseNew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourseNewPrice implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetCourseNew> datalists;

    /**
     * Read from the key emidata; if that key is absent from the JSON, this field stays null rather
     * than empty.
     */
    @SerializedName("emidata")
    private ArrayList<GetSetCourseEmi> emidata;

    /**
     * Leaves both lists null.
     */
    public ResponseCourseNewPrice(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets the course list but leaves emidata null, so getEmidata returns null for objects built
     * this way.
     */
    public ResponseCourseNewPrice(String response, String message, ArrayList<GetSetCourseNew> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
    }

    /**
     * Sets all four fields; both lists are kept by reference.
     */
    public ResponseCourseNewPrice(String response, String message, ArrayList<GetSetCourseNew> datalists, ArrayList<GetSetCourseEmi> emidata) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
        this.emidata = emidata;
    }

    public ArrayList<GetSetCourseEmi> getEmidata() {
        return emidata;
    }

    public void setEmidata(ArrayList<GetSetCourseEmi> emidata) {
        this.emidata = emidata;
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
