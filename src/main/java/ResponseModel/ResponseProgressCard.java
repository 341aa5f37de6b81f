/*
 * Binds a reply's response, message and datalist keys to fields, the last being a list of
 * GetSetProgressCard, through Gson's SerializedName. The two-argument constructor leaves the list
 * null, and the three-argument one sets every field.
 */
package ResponseModel;

import Model.GetSetProgressCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes each GetSetProgressCard, so that type must be Serializable
 * too.
 */
public class ResponseProgressCard implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("datalist")
    private ArrayList<GetSetProgressCard> datalist;

    public ResponseProgressCard(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponseProgressCard(String response, String message, ArrayList<GetSetProgressCard> datalist) {
        AuthResponse = response;
        AuthMessage = message;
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

    /**
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<GetSetProgressCard> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetProgressCard> datalist) {
        this.datalist = datalist;
    }
}
