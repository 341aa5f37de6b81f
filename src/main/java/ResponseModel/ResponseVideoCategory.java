/*
 * Holds one decoded video-category reply: a status pair, a list of GetSetVideoCategory entries and
 * an optional caption. Gson fills each field from its @SerializedName key. Of the three
 * constructors, only the four-argument one sets the caption.
 */
package ResponseModel;

import Model.GetSetVideoCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseVideoCategory implements Serializable {

    /**
     * Leaves datalists and caption null.
     */
    public ResponseVideoCategory(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Sets the list but not the caption, so getCaption returns null for objects built here.
     */
    public ResponseVideoCategory(String AuthResponse, String AuthMessage, ArrayList<GetSetVideoCategory> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
    }

    /**
     * Caption comes after the list in this signature, the reverse of ResponseTeachers.
     */
    public ResponseVideoCategory(String AuthResponse, String AuthMessage, ArrayList<GetSetVideoCategory> datalists, String Caption) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
        this.Caption = Caption;
    }

    /**
     * Bound to the lower-case key "caption".
     */
    @SerializedName("caption")
    private String Caption;

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String Caption) {
        this.Caption = Caption;
    }

    @SerializedName("datalists")
    private ArrayList<GetSetVideoCategory> datalists;

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<GetSetVideoCategory> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetVideoCategory> datalists) {
        this.datalists = datalists;
    }

    @SerializedName("response")
    private String AuthResponse;

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    @SerializedName("message")
    private String AuthMessage;

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }


}
