/*
 * Holds one decoded server reply with a status string, a message string and a list of
 * GetSetFirstSliderVideo entries under the key "datalist". Gson fills fields by these keys and
 * leaves the field null for any key the JSON lacks.
 */
package ResponseModel;

import Model.GetSetFirstSliderVideo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseFirstSliderVideo  implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalist")
    private ArrayList<GetSetFirstSliderVideo> datalist;

    /**
     * Leaves datalist null until setDatalist is called or Gson fills it.
     */
    public ResponseFirstSliderVideo(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseFirstSliderVideo(String AuthResponse, String AuthMessage, ArrayList<GetSetFirstSliderVideo> datalist) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalist = datalist;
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
     * Returns the held list reference, not a copy, so changes through it show here.
     */
    public ArrayList<GetSetFirstSliderVideo> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetFirstSliderVideo> datalist) {
        this.datalist = datalist;
    }
}
