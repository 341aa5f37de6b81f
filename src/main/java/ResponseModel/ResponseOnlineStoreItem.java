/*
 * Wraps a status, a message and a list of store items under the JSON keys "response", "message"
 * and "datalists", which Gson uses both when reading and when writing. The short constructor
 * leaves the list null, and the accessors pass the same list reference in and out.
 */
package ResponseModel;

import Model.GetSetStoreItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOnlineStoreItem implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetStoreItem> datalists;

    /**
     * Sets no item list, so getDatalists returns null until setDatalists is called.
     */
    public ResponseOnlineStoreItem(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    public ResponseOnlineStoreItem(String authResponse, String authMessage, ArrayList<GetSetStoreItem> datalists) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalists = datalists;
    }

    public ArrayList<GetSetStoreItem> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetStoreItem> datalists) {
        this.datalists = datalists;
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
