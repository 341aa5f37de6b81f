/*
 * Holds one decoded settings reply: a status pair plus two lists of GetSetSettingsLists, read from
 * the "aboutdata" and "privacydata" keys. Gson matches each field by its @SerializedName string.
 * The getters hand back the stored lists themselves.
 */
package ResponseModel;

import Model.GetSetSettingsLists;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSettings implements Serializable {

    /**
     * Sets only response and message, so both lists stay null until a setter fills them.
     */
    public ResponseSettings(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Both list parameters have the same type, so swapping the about and privacy arguments
     * compiles without complaint but exchanges their contents.
     */
    public ResponseSettings(String AuthResponse, String AuthMessage, ArrayList<GetSetSettingsLists> aboutdata, ArrayList<GetSetSettingsLists> privacydata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.aboutdata = aboutdata;
        this.privacydata = privacydata;
    }

    /**
     * The key is "response", so a server reply must use that name for the status to arrive.
     */
    @SerializedName("response")
    private String AuthResponse;

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    @SerializedName("message")
    private String AuthMessage;

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }

    @SerializedName("aboutdata")
    private ArrayList<GetSetSettingsLists> aboutdata;

    public ArrayList<GetSetSettingsLists> getAboutdata() {
        return aboutdata;
    }

    public void setAboutdata(ArrayList<GetSetSettingsLists> aboutdata) {
        this.aboutdata = aboutdata;
    }

    @SerializedName("privacydata")
    private ArrayList<GetSetSettingsLists> privacydata;

    /**
     * Returns the stored reference, not a copy.
     */
    public ArrayList<GetSetSettingsLists> getPrivacydata() {
        return privacydata;
    }

    public void setPrivacydata(ArrayList<GetSetSettingsLists> privacydata) {
        this.privacydata = privacydata;
    }
}
