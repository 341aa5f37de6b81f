/*
 * Wraps a notifications reply that Gson maps from JSON into the "response" and "message" strings
 * and a "datalists" array of GetSetNotification items. Callers read these through the getters or
 * build a reply with one of the two constructors.
 */
package ResponseModel;

import Model.GetSetNotification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseNotifications implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Stays null rather than empty when the JSON has no "datalists" key.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetNotification> datalists;

    /**
     * Only the two strings are set, and datalists remains null.
     */
    public ResponseNotifications(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    public ResponseNotifications(String response, String message, ArrayList<GetSetNotification> datalists) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists = datalists;
    }

    /**
     * Returns the stored list reference, so changes through it affect this reply.
     */
    public ArrayList<GetSetNotification> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetNotification> datalists) {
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
