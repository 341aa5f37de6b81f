/*
 * Wraps a server reply holding a status, a message and a list of cart base records under the JSON
 * key cartdata. Gson maps each key to its field through the SerializedName annotations.
 */
package ResponseModel;

import Model.GetSetCartBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCartItemAdd implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("cartdata")
    private ArrayList<GetSetCartBase> cartdata;

    /**
     * Leaves cartdata null, so getCartdata returns null unless a list is set later or supplied by
     * Gson.
     */
    public ResponseCartItemAdd(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Keeps the given list reference as it is; later changes to that list show through
     * getCartdata.
     */
    public ResponseCartItemAdd(String response, String message, ArrayList<GetSetCartBase> cartdata) {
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
