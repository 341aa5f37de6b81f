/*
 * Carries a ranked list of GetSetRankList under datalists and a cutoff string, beside response and
 * message, all mapped by Gson's SerializedName. There are three constructors: status only, status
 * with the list, and status with the cutoff and the list. Only the last one sets CutOff.
 */
package ResponseModel;

import Model.GetSetRankList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseRankList implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    /**
     * Stored as a String exactly as received, so comparing it with ranks or marks requires parsing
     * it first.
     */
    @SerializedName("cutoff")
    private String CutOff;
    @SerializedName("datalists")
    private ArrayList<GetSetRankList> datalists;

    public ResponseRankList(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponseRankList(String response, String message, ArrayList<GetSetRankList> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
    }

    /**
     * The second parameter is named authMessage, but it fills the same field as message does in
     * the other constructors.
     */
    public ResponseRankList(String response, String authMessage, String cutOff, ArrayList<GetSetRankList> datalists) {
        AuthResponse = response;
        AuthMessage = authMessage;
        CutOff = cutOff;
        this.datalists = datalists;
    }
    public String getCutOff() {
        return CutOff;
    }

    public void setCutOff(String cutOff) {
        CutOff = cutOff;
    }
    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<GetSetRankList> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetRankList> datalists) {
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
