/*
 * Holds one decoded video-class reply: a status pair, a list of GetSetVideoClassLists entries and
 * a subcategory list of GetSetDropDownList items. Gson binds the fields through their
 * @SerializedName keys. The constructors fill status only, status plus classes, or all four
 * fields.
 */
package ResponseModel;

import Model.GetSetDropDownList;
import Model.GetSetVideoClassLists;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseVideoClassLists implements Serializable {

    /**
     * Both lists stay null.
     */
    public ResponseVideoClassLists(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Sets the class list but leaves subcategory null. A drop-down fed from getSubcategory must
     * handle null here.
     */
    public ResponseVideoClassLists(String AuthResponse, String AuthMessage, ArrayList<GetSetVideoClassLists> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
    }

    /**
     * The class list comes before the subcategory list.
     */
    public ResponseVideoClassLists(String AuthResponse, String AuthMessage, ArrayList<GetSetVideoClassLists> datalists, ArrayList<GetSetDropDownList> subcategory) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
        this.subcategory = subcategory;
    }

    /**
     * Decoded from "subcategory". It is null unless that key or the four-argument constructor
     * supplies it.
     */
    @SerializedName("subcategory")
    private ArrayList<GetSetDropDownList> subcategory;

    public ArrayList<GetSetDropDownList> getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(ArrayList<GetSetDropDownList> subcategory) {
        this.subcategory = subcategory;
    }

    @SerializedName("datalists")
    private ArrayList<GetSetVideoClassLists> datalists;

    /**
     * Returns the stored reference, which callers share with this object.
     */
    public ArrayList<GetSetVideoClassLists> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetVideoClassLists> datalists) {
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
