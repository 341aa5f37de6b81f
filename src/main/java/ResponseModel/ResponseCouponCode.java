/*
 * Wraps a server reply carrying a status, a message and a list of coupon entries under the JSON
 * key coupondata. Gson uses the SerializedName annotations to match keys to fields. Status and
 * message are plain strings that this class does not interpret.
 */
package ResponseModel;

import Model.GetSetCouponCode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCouponCode implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("coupondata")
    private ArrayList<GetSetCouponCode> coupondata;

    /**
     * Leaves coupondata null; getCoupondata returns null until a list is set.
     */
    public ResponseCouponCode(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets all three fields; the coupon list is stored by reference.
     */
    public ResponseCouponCode(String response, String message, ArrayList<GetSetCouponCode> coupondata) {
        AuthResponse = response;
        AuthMessage = message;
        this.coupondata = coupondata;
    }

    public ArrayList<GetSetCouponCode> getCoupondata() {
        return coupondata;
    }

    public void setCoupondata(ArrayList<GetSetCouponCode> coupondata) {
        this.coupondata = coupondata;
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
