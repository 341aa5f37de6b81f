/*
 * Carries a reply about a store item's details: status, message, and lists of details, labels,
 * files and cart entries, each tied to a JSON key through Gson's @SerializedName. The four
 * constructors each add one more list in a fixed order: datalists, labellists, filelists,
 * cartdata. Whatever a constructor leaves out stays null. Parsing treats absent keys the same way,
 * so any list getter can return null.
 */
package ResponseModel;

import Model.GetSetCartBase;
import Model.GetSetFileDetails;
import Model.GetSetStoreDetails;
import Model.GetSetStoreLabel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOnlineStoreDetails implements Serializable {
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * These keys are plural ("datalists", "labellists", "filelists"), unlike "datalist" in the
     * course replies. The JSON must use these exact spellings or the fields stay null.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetStoreDetails> datalists;

    @SerializedName("labellists")
    private ArrayList<GetSetStoreLabel> labellists;

    @SerializedName("filelists")
    private ArrayList<GetSetFileDetails> filelists;

    @SerializedName("cartdata")
    private ArrayList<GetSetCartBase> cartdata;

    /**
     * Status-only form; all four lists stay null.
     */
    public ResponseOnlineStoreDetails(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    /**
     * Leaves filelists and cartdata null.
     */
    public ResponseOnlineStoreDetails(String authResponse, String authMessage, ArrayList<GetSetStoreDetails> datalists, ArrayList<GetSetStoreLabel> labellists) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalists = datalists;
        this.labellists = labellists;
    }

    public ResponseOnlineStoreDetails(String authResponse, String authMessage, ArrayList<GetSetStoreDetails> datalists, ArrayList<GetSetStoreLabel> labellists, ArrayList<GetSetFileDetails> filelists) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalists = datalists;
        this.labellists = labellists;
        this.filelists = filelists;
    }

    /**
     * Full form. Each list is stored by reference, so later changes the caller makes to a passed
     * list show up through the getters.
     */
    public ResponseOnlineStoreDetails(String authResponse, String authMessage, ArrayList<GetSetStoreDetails> datalists, ArrayList<GetSetStoreLabel> labellists, ArrayList<GetSetFileDetails> filelists, ArrayList<GetSetCartBase> cartdata) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalists = datalists;
        this.labellists = labellists;
        this.filelists = filelists;
        this.cartdata = cartdata;
    }

    public ArrayList<GetSetCartBase> getCartdata() {
        return cartdata;
    }

    public void setCartdata(ArrayList<GetSetCartBase> cartdata) {
        this.cartdata = cartdata;
    }

    /**
     * Returns the stored reference, or null when neither the JSON nor a constructor or setter
     * supplied one.
     */
    public ArrayList<GetSetFileDetails> getFilelists() {
        return filelists;
    }

    public void setFilelists(ArrayList<GetSetFileDetails> filelists) {
        this.filelists = filelists;
    }

    public ArrayList<GetSetStoreDetails> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetStoreDetails> datalists) {
        this.datalists = datalists;
    }

    public ArrayList<GetSetStoreLabel> getLabellists() {
        return labellists;
    }

    public void setLabellists(ArrayList<GetSetStoreLabel> labellists) {
        this.labellists = labellists;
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
