/*
 * Wraps a server reply of a status, a message and a list of GetSetCourseNew entries read from the
 * JSON key datalists. Gson matches each key to its field through SerializedName.
 */
package ResponseModel;

import Model.GetSetCourseNew;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCourseNew implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * ResponseCourseNewDetails and ResponseCourseNewPrice use the same key, datalists, and each
     * holds GetSetCourseNew entries.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetCourseNew> datalists;

    /**
     * Leaves datalists null; only the status and message are set.
     */
    public ResponseCourseNew(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets all three fields; the list is held by reference, not copied.
     */
    public ResponseCourseNew(String response, String message, ArrayList<GetSetCourseNew> datalists) {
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

    public ArrayList<GetSetCourseNew> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCourseNew> datalists) {
        this.datalists = datalists;
    }
}
