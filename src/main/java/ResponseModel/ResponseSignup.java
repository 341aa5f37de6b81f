/*
 * Holds one decoded sign-up reply: a status pair and a member list under the "memberdata" key.
 * Unlike the sign-in replies, it has no mobiledata field, so any such key in the JSON is not bound
 * to this type.
 */
package ResponseModel;

import Model.GetSetMemberData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSignup implements Serializable {

    /**
     * Sets only the status pair, so memberdata stays null.
     */
    public ResponseSignup(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseSignup(String AuthResponse, String AuthMessage, ArrayList<GetSetMemberData> memberdata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.memberdata = memberdata;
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
     * Decoded from "memberdata". It is null when the reply omits that key.
     */
    @SerializedName("memberdata")
    private ArrayList<GetSetMemberData> memberdata;

    /**
     * Returns the stored reference, not a copy.
     */
    public ArrayList<GetSetMemberData> getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(ArrayList<GetSetMemberData> memberdata) {
        this.memberdata = memberdata;
    }
}
