/*
 * Holds one decoded server reply about focus areas: a status string, a message string and a list
 * of GetSetFocusArea entries under the key "focusdata". Gson fills fields by these keys and leaves
 * the field null for an absent key.
 */
package ResponseModel;

import Model.GetSetFocusArea;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseFocusArea implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("focusdata")
    private ArrayList<GetSetFocusArea> focusdata;

    /**
     * Leaves focusdata null until setFocusdata is called or Gson fills it.
     */
    public ResponseFocusArea(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseFocusArea(String AuthResponse, String AuthMessage, ArrayList<GetSetFocusArea> focusdata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.focusdata = focusdata;
    }

    /**
     * Returns the stored list reference, so edits made through it change this object.
     */
    public ArrayList<GetSetFocusArea> getFocusdata() {
        return focusdata;
    }

    public void setFocusdata(ArrayList<GetSetFocusArea> focusdata) {
        this.focusdata = focusdata;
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
