/*
 * Holds one decoded user-profile reply: the status pair plus a list of GetSetUserProfile entries
 * read from "datalists". Gson maps each field by its @SerializedName key, and the getters hand
 * back what is stored.
 */
package ResponseModel;

import Model.GetSetUserProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseUserProfile implements Serializable {

    /**
     * Only the status pair is set, and datalists is null.
     */
    public ResponseUserProfile(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseUserProfile(String AuthResponse, String AuthMessage, ArrayList<GetSetUserProfile> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
    }

    /**
     * Uses the same key "datalists" as several other responses, but here the items are
     * GetSetUserProfile.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetUserProfile> datalists;

    /**
     * Returns the stored list, possibly null.
     */
    public ArrayList<GetSetUserProfile> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetUserProfile> datalists) {
        this.datalists = datalists;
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


}
