/*
 * Holds one decoded server reply about current affairs: a status string, a message string and a
 * list of GetSetCurrentAffairs entries read from the key "datalists". Gson fills fields by these
 * annotated keys, and a missing key leaves its field null.
 */
package ResponseModel;

import Model.GetSetCurrentAffairs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCurrentAffairs implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetCurrentAffairs> datalists;

    /**
     * Leaves datalists null until setDatalists is called or Gson fills it.
     */
    public ResponseCurrentAffairs(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseCurrentAffairs(String AuthResponse, String AuthMessage, ArrayList<GetSetCurrentAffairs> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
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

    /**
     * Returns the stored list reference, so changes made through it affect this object.
     */
    public ArrayList<GetSetCurrentAffairs> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetCurrentAffairs> datalists) {
        this.datalists = datalists;
    }
}
