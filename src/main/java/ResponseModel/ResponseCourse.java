/*
 * Wraps a server reply of a status, a message and a list of course entries read from the JSON key
 * datalists. Gson matches keys to fields through SerializedName.
 */
package ResponseModel;

import Model.GetSetCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourse implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetCourse> datalists;

    /**
     * Leaves datalists null; only the status and message are set.
     */
    public ResponseCourse(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets all three fields; the list is kept by reference, so changes to it show through
     * getDatalists.
     */
    public ResponseCourse(String response, String message, ArrayList<GetSetCourse> datalists) {
        AuthResponse = response;
        AuthMessage = message;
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

    public ArrayList<GetSetCourse> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCourse> datalists) {
        this.datalists = datalists;
    }
}
