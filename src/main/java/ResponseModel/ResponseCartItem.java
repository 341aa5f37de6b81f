/*
 * Wraps a cart reply from the server: the status and message, a list of cart items under
 * datalists, and a list of cart base records under cartdata. Gson fills each field from the JSON
 * key named in its SerializedName annotation. Because the class has no no-argument constructor,
 * Gson builds the object without running a constructor, so a key missing from the JSON leaves that
 * field null; check the lists before iterating.
 */
package ResponseModel;

import Model.GetSetCartBase;
import Model.GetSetCartItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCartItem implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("datalists")
    private ArrayList<GetSetCartItem> datalists;
    @SerializedName("cartdata")
    private ArrayList<GetSetCartBase> cartdata;

    /**
     * Leaves both lists null; only the status and message are set.
     */
    public ResponseCartItem(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets all four fields; the lists are stored as given, not copied.
     */
    public ResponseCartItem(String response, String message, ArrayList<GetSetCartItem> datalists, ArrayList<GetSetCartBase> cartdata) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
        this.cartdata = cartdata;
    }

    public ArrayList<GetSetCartItem> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCartItem> datalists) {
        this.datalists = datalists;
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
