/*
 * Represents a login-check reply that Gson maps from JSON. It holds the "response" and "message"
 * strings, an "android" version string, a "mobiledata" flag and a "memberdata" array of
 * GetSetMemberData. Three constructors set progressively more of these fields.
 */
package ResponseModel;

import Model.GetSetMemberData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseIsLogin implements Serializable
{
    /**
     * Its initializer gives "" to objects built with any of the three constructors that do not set
     * it. When Gson creates the object without a no-argument constructor, field initializers may
     * not run, so a reply without an "android" key can leave this null.
     */
    @SerializedName("android")
    private String AndroidVersion="";
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * A primitive boolean, so it reads false both when the key is absent and when the two-argument
     * constructor is used.
     */
    @SerializedName("mobiledata")
    private boolean mobiledata;

    @SerializedName("memberdata")
    private ArrayList<GetSetMemberData> memberdata;


    /**
     * Leaves memberdata null, mobiledata false and AndroidVersion "".
     */
    public ResponseIsLogin(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * AndroidVersion keeps its "" initializer here.
     */
    public ResponseIsLogin(String response, String message, boolean mobiledata, ArrayList<GetSetMemberData> memberdata) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.mobiledata = mobiledata;
        this.memberdata = memberdata;
    }
    public ResponseIsLogin(String response, String message, boolean mobiledata, ArrayList<GetSetMemberData> memberdata,String AndroidVersion) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.mobiledata = mobiledata;
        this.memberdata = memberdata;
        this.AndroidVersion = AndroidVersion;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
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

    /**
     * Uses the "is" prefix because the field is a boolean.
     */
    public boolean isMobiledata() {
        return mobiledata;
    }

    public void setMobiledata(boolean mobiledata) {
        this.mobiledata = mobiledata;
    }

    /**
     * Returns the stored list itself, so edits to it reach this object.
     */
    public ArrayList<GetSetMemberData> getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(ArrayList<GetSetMemberData> memberdata) {
        this.memberdata = memberdata;
    }
}
