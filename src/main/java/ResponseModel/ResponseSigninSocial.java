/*
 * Holds one decoded social sign-in reply. It has the same four fields and JSON keys as
 * ResponseSignin: response, message, mobiledata and memberdata. Gson binds them through the
 * @SerializedName strings. Being a separate type, it cannot be passed where a ResponseSignin is
 * expected, even though the shapes match.
 */
package ResponseModel;

import Model.GetSetMemberData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSigninSocial implements Serializable {

    /**
     * Only the status pair is set here. The member list is null and the flag is false.
     */
    public ResponseSigninSocial(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseSigninSocial(String AuthResponse, String AuthMessage, boolean mobiledata, ArrayList<GetSetMemberData> memberdata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.mobiledata = mobiledata;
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
     * As a primitive boolean, this reads false both when the key is absent and when the server
     * sends false.
     */
    @SerializedName("mobiledata")
    private boolean mobiledata;

    public boolean isMobiledata() {
        return mobiledata;
    }

    public void setMobiledata(boolean mobiledata) {
        this.mobiledata = mobiledata;
    }

    @SerializedName("memberdata")
    private ArrayList<GetSetMemberData> memberdata;

    /**
     * Hands back the live list, so caller edits change this object.
     */
    public ArrayList<GetSetMemberData> getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(ArrayList<GetSetMemberData> memberdata) {
        this.memberdata = memberdata;
    }
}
