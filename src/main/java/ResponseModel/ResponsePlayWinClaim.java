/*
 * Carries a claim reply with a status, a message and two lists of the same element type, one read
 * from the JSON key "userdata" and one from "claimdata". Since both lists share a type, only the
 * key or the argument position tells them apart.
 */
package ResponseModel;

import Model.GetSetPlayWinClaim;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePlayWinClaim implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Filled from "userdata". Its sibling claimdata has the same element type, so take care not to
     * read one for the other.
     */
    @SerializedName("userdata")
    private ArrayList<GetSetPlayWinClaim> userdata;

    @SerializedName("claimdata")
    private ArrayList<GetSetPlayWinClaim> claimdata;

    /**
     * Leaves both lists null.
     */
    public ResponsePlayWinClaim(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    /**
     * userdata comes before claimdata. Swapping them still compiles but stores each list in the
     * other field.
     */
    public ResponsePlayWinClaim(String authResponse, String authMessage, ArrayList<GetSetPlayWinClaim> userdata, ArrayList<GetSetPlayWinClaim> claimdata) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.userdata = userdata;
        this.claimdata = claimdata;
    }

    public ArrayList<GetSetPlayWinClaim> getUserdata() {
        return userdata;
    }

    public void setUserdata(ArrayList<GetSetPlayWinClaim> userdata) {
        this.userdata = userdata;
    }

    public ArrayList<GetSetPlayWinClaim> getClaimdata() {
        return claimdata;
    }

    public void setClaimdata(ArrayList<GetSetPlayWinClaim> claimdata) {
        this.claimdata = claimdata;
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
