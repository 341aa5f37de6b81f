/*
 * Holds one decoded social sign-up reply with a status pair, a mobiledata flag and a member list.
 * It has the same keys as ResponseSigninSocial. Gson maps each field through its @SerializedName
 * string, and the getters and setters work on the stored values directly.
 */
package ResponseModel;

import Model.GetSetMemberData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSignupSocial implements Serializable {

    /**
     * Leaves memberdata null and mobiledata at its primitive default of false.
     */
    public ResponseSignupSocial(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Arguments follow the order status, message, flag, list, matching the sign-in response types.
     */
    public ResponseSignupSocial(String AuthResponse, String AuthMessage, boolean mobiledata, ArrayList<GetSetMemberData> memberdata) {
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
     * Missing in the JSON means false here, since the field is a primitive and cannot record
     * absence.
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
     * Returns the list reference itself, which may be null.
     */
    public ArrayList<GetSetMemberData> getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(ArrayList<GetSetMemberData> memberdata) {
        this.memberdata = memberdata;
    }
}
