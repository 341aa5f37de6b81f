/*
 * Wraps a server reply carrying a status, a message and a list of drop-down entries. The
 * SerializedName annotations tell Gson which JSON key fills which field, so the JSON names and the
 * Java names can differ.
 */
package ResponseModel;

import Model.GetSetDropDownList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseAllStates implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Read from the JSON key datalist, singular, although the accessors are named getDatalists and
     * setDatalists; renaming the key here changes what Gson fills.
     */
    @SerializedName("datalist")
    private ArrayList<GetSetDropDownList> datalist;

    public ResponseAllStates(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponseAllStates(String response, String message, ArrayList<GetSetDropDownList> datalist) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalist = datalist;
    }

    public ArrayList<GetSetDropDownList> getDatalists() {
        return datalist;
    }

    public void setDatalists(ArrayList<GetSetDropDownList> datalists) {
        this.datalist = datalists;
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
