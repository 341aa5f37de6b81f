/*
 * Holds one decoded sign-in reply: a status pair, a mobiledata flag and a list of member records.
 * Gson binds each field through its @SerializedName key, and callers use the getters to read the
 * result.
 */
package ResponseModel;

import Model.GetSetMemberData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSignin implements Serializable {

    /**
     * Leaves memberdata null and mobiledata false, since a primitive boolean cannot be null.
     */
    public ResponseSignin(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseSignin(String AuthResponse, String AuthMessage, boolean mobiledata, ArrayList<GetSetMemberData> memberdata) {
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
     * Because this is a primitive, a reply without the "mobiledata" key reads as false. Callers
     * cannot tell a missing key from an explicit false.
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
     * Returns the list as stored, or null if neither the JSON nor a constructor supplied it.
     */
    public ArrayList<GetSetMemberData> getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(ArrayList<GetSetMemberData> memberdata) {
        this.memberdata = memberdata;
    }
}
