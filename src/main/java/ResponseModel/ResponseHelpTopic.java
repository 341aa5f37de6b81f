/*
 * Wraps a help-topic reply that Gson maps from JSON into the "response" and "message" strings and
 * a "datalists" array of GetSetHelp items. Code reads these through the getters after parsing, or
 * constructs a reply by hand.
 */
package ResponseModel;

import Model.GetSetHelp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseHelpTopic implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Stays null if the JSON has no "datalists" key; it does not default to an empty list.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetHelp> datalists;


    /**
     * Only the two strings are set, and datalists remains null.
     */
    public ResponseHelpTopic(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    public ResponseHelpTopic(String response, String message, ArrayList<GetSetHelp> datalists) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists=datalists;
    }

    /**
     * Returns the same list the object holds, so edits to it are not isolated from this reply.
     */
    public ArrayList<GetSetHelp> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetHelp> datalists) {
        this.datalists = datalists;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String response) {
        this.AuthResponse = response;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String message) {
        this.AuthMessage = message;
    }
}
