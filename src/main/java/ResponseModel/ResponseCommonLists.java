/*
 * Wraps a server reply with a status, a message and a list of GetSetCommon entries, which Gson
 * fills from the keys response, message and datalists.
 */
package ResponseModel;

import Model.GetSetCommon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCommonLists implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    /**
     * The key is datalists, plural, unlike the datalist key in ResponseAllStates.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetCommon> datalists;

    /**
     * Leaves datalists null, so callers reading getDatalists must handle null.
     */
    public ResponseCommonLists(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets all three fields and keeps the passed list by reference.
     */
    public ResponseCommonLists(String response, String message, ArrayList<GetSetCommon> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
    }

    public ArrayList<GetSetCommon> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCommon> datalists) {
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
