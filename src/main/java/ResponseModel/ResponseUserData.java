/*
 * Holds one decoded user-data reply: the status pair plus a list of GetSetUserData entries under
 * the "userdata" key. Gson binds each field through its @SerializedName string, and the getters
 * expose the stored values.
 */
package ResponseModel;

import Model.GetSetUserData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseUserData implements Serializable {

    /**
     * Leaves userdata null, so callers must null-check it before iterating.
     */
    public ResponseUserData(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseUserData(String AuthResponse, String AuthMessage, ArrayList<GetSetUserData> userdata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.userdata = userdata;
    }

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

    /**
     * The JSON key "userdata" must match exactly for the list to decode.
     */
    @SerializedName("userdata")
    private ArrayList<GetSetUserData> userdata;

    /**
     * Returns the list reference itself, not a copy.
     */
    public ArrayList<GetSetUserData> getUserdata() {
        return userdata;
    }

    public void setUserdata(ArrayList<GetSetUserData> userdata) {
        this.userdata = userdata;
    }
}
