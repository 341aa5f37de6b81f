/*
 * Wraps a profile reply that holds the response and message strings, a boolean read from the key
 * mobiledata, and a list of GetSetMemberData. Because mobiledata is a primitive, a reply without
 * that key and the two-argument constructor both give false. A missing value therefore cannot be
 * told apart from false.
 */
package ResponseModel;

import Model.GetSetMemberData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseProfileBasic implements Serializable {

    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("mobiledata")
    private boolean mobiledata;
    @SerializedName("memberdata")
    private ArrayList<GetSetMemberData> memberdata;

    /**
     * Leaves memberdata null and mobiledata false.
     */
    public ResponseProfileBasic(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponseProfileBasic(String response, String message, boolean mobiledata, ArrayList<GetSetMemberData> memberdata) {
        AuthResponse = response;
        AuthMessage = message;
        this.mobiledata = mobiledata;
        this.memberdata = memberdata;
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

    public boolean isMobiledata() {
        return mobiledata;
    }

    public void setMobiledata(boolean mobiledata) {
        this.mobiledata = mobiledata;
    }

    /**
     * Returns the stored list itself. It is null when only the status pair was set.
     */
    public ArrayList<GetSetMemberData> getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(ArrayList<GetSetMemberData> memberdata) {
        this.memberdata = memberdata;
    }
}
