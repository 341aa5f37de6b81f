/*
 * Holds one decoded video-download reply: the status pair plus a list of GetSetVideoDownloadLink
 * entries read from the "datalists" key. Gson maps each field through its @SerializedName string,
 * and the getters return the stored values directly.
 */
package ResponseModel;

import Model.GetSetVideoDownloadLink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseVideoDownload implements Serializable {

    /**
     * Sets only the status pair, so datalists is null until a setter fills it.
     */
    public ResponseVideoDownload(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseVideoDownload(String AuthResponse, String AuthMessage, ArrayList<GetSetVideoDownloadLink> datalists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
    }

    /**
     * Shares the key name "datalists" with other replies, but here each item is a
     * GetSetVideoDownloadLink.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetVideoDownloadLink> datalists;

    /**
     * Returns the list itself, or null after a status-only construction.
     */
    public ArrayList<GetSetVideoDownloadLink> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetVideoDownloadLink> datalists) {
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
