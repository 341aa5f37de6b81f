/*
 * Holds the reply to an OTP send request, which Gson maps from JSON. It carries the "response" and
 * "message" strings and an "otpdata" array of GetSetOTP entries, read through the getters after
 * parsing.
 */
package ResponseModel;

import Model.GetSetOTP;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOTPSend implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Null if the JSON has no "otpdata" key.
     */
    @SerializedName("otpdata")
    private ArrayList<GetSetOTP> otpdata;

    /**
     * Leaves otpdata null.
     */
    public ResponseOTPSend(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    public ResponseOTPSend(String response, String message, ArrayList<GetSetOTP> otpdata) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.otpdata = otpdata;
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
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<GetSetOTP> getOtpdata() {
        return otpdata;
    }

    public void setOtpdata(ArrayList<GetSetOTP> otpdata) {
        this.otpdata = otpdata;
    }
}
