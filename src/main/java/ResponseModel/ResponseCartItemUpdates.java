/*
 * Carries a status string, a message string and a cart base list read from the JSON key cartdata.
 * Its fields and JSON keys match those of ResponseCartItemAdd, so one JSON body could fill either
 * class.
 */
package ResponseModel;

import Model.GetSetCartBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCartItemUpdates implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("cartdata")
    private ArrayList<GetSetCartBase> cartdata;

    /**
     * Leaves cartdata null; only the status and message are set.
     */
    public ResponseCartItemUpdates(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets all three fields; the list is held by reference, not copied.
     */
    public ResponseCartItemUpdates(String response, String message, ArrayList<GetSetCartBase> cartdata) {
        AuthResponse = response;
        AuthMessage = message;
        this.cartdata = cartdata;
    }

    public ArrayList<GetSetCartBase> getCartdata() {
        return cartdata;
    }

    public void setCartdata(ArrayList<GetSetCartBase> cartdata) {
        this.cartdata = cartdata;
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
