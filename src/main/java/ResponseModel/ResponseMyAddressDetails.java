/*
 * Represents a reply about address details that Gson maps from JSON. It holds the "response" and
 * "message" strings, a "datalists" array of GetSetAddress, an integer "addressid" and an
 * "allstates" array of GetSetDropDownList. Five constructors set different subsets of these
 * fields, and whatever a constructor does not set keeps its default.
 */
package ResponseModel;

import Model.GetSetAddress;
import Model.GetSetDropDownList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMyAddressDetails implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;


    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetAddress> datalists;
    /**
     * A primitive int, so it reads 0 when the key is absent or when a constructor does not set it.
     * A 0 therefore cannot be told apart from an address id the server actually sent as 0.
     */
    @SerializedName("addressid")
    private int addressid;
    @SerializedName("allstates")
    private ArrayList<GetSetDropDownList> allstates;

    /**
     * Leaves both lists null and addressid at 0.
     */
    public ResponseMyAddressDetails(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Sets datalists only; allstates stays null and addressid stays 0.
     */
    public ResponseMyAddressDetails(String response, String message, ArrayList<GetSetAddress> datalists) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists = datalists;
    }
    /**
     * This overload and the next both take four arguments and differ only in the type of the
     * fourth. An int picks this one, while a null fourth argument can only match the list
     * overload.
     */
    public ResponseMyAddressDetails(String response, String message, ArrayList<GetSetAddress> datalists, int addressid) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists = datalists;
        this.addressid = addressid;
    }
    /**
     * addressid stays 0 here. For example, new ResponseMyAddressDetails(r, m, list, null) resolves
     * to this constructor and leaves both addressid and allstates unset.
     */
    public ResponseMyAddressDetails(String response, String message, ArrayList<GetSetAddress> datalists, ArrayList<GetSetDropDownList> allstates) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists = datalists;
        this.allstates = allstates;
    }


    /**
     * Sets all five fields, with addressid placed before allstates.
     */
    public ResponseMyAddressDetails(String response, String message, ArrayList<GetSetAddress> datalists, int addressid, ArrayList<GetSetDropDownList> allstates) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists = datalists;
        this.addressid = addressid;
        this.allstates = allstates;
    }

    public ArrayList<GetSetDropDownList> getAllstates() {
        return allstates;
    }

    public void setAllstates(ArrayList<GetSetDropDownList> allstates) {
        this.allstates = allstates;
    }

    /**
     * Returns the stored list itself, so edits to it reach this object.
     */
    public ArrayList<GetSetAddress> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetAddress> datalists) {
        this.datalists = datalists;
    }

    public int getAddressid() {
        return addressid;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String response) {
        this.AuthResponse = response;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String message) {
        this.AuthMessage = message;
    }
}
