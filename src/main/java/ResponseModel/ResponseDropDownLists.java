/*
 * Holds one decoded server reply with a status string, a message string and a list of
 * GetSetDropDownList entries under the plural key "datalists". Gson sets fields by these keys, and
 * an absent key leaves its field null.
 */
package ResponseModel;

import Model.GetSetDropDownList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDropDownLists implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetDropDownList> datalists;

    /**
     * Leaves datalists null, so getDatalists returns null until the list is set.
     */
    public ResponseDropDownLists(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseDropDownLists(String AuthResponse, String AuthMessage, ArrayList<GetSetDropDownList> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
    }

    /**
     * Returns the stored list reference, so edits made through it change this object.
     */
    public ArrayList<GetSetDropDownList> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetDropDownList> datalists) {
        this.datalists = datalists;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }
}
