/*
 * Carries a payment-history reply: status, message and a list of history entries, which Gson maps
 * under the JSON keys "response", "message" and "datalists". Built with the two-argument
 * constructor, or parsed without "datalists", it holds a null list rather than an empty one.
 */
package ResponseModel;

import Model.GetSetPayHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePayHistory implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetPayHistory> datalists;

    public ResponsePayHistory(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    public ResponsePayHistory(String authResponse, String authMessage, ArrayList<GetSetPayHistory> datalists) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalists = datalists;
    }

    /**
     * Returns the stored list directly, so edits to it change this object's state.
     */
    public ArrayList<GetSetPayHistory> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetPayHistory> datalists) {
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
