/*
 * Holds an address-list reply that Gson maps from JSON. It has the "response" and "message"
 * strings and two GetSetAddress arrays split by key into "primary" and "secondary". Callers read
 * each group through its own getter.
 */
package ResponseModel;

import Model.GetSetAddress;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMyAddress implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;


    @SerializedName("message")
    private String AuthMessage;

    /**
     * The "primary" and "secondary" lists share one element type, so only the JSON key decides
     * which group an address lands in.
     */
    @SerializedName("primary")
    private ArrayList<GetSetAddress> primary;
    @SerializedName("secondary")
    private ArrayList<GetSetAddress> secondary;


    /**
     * Both address lists stay null.
     */
    public ResponseMyAddress(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Takes primary then secondary. Since the types match, swapping the arguments compiles and
     * stores each list under the wrong field.
     */
    public ResponseMyAddress(String response, String message, ArrayList<GetSetAddress> primary, ArrayList<GetSetAddress> secondary) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<GetSetAddress> getPrimary() {
        return primary;
    }

    public void setPrimary(ArrayList<GetSetAddress> primary) {
        this.primary = primary;
    }

    public ArrayList<GetSetAddress> getSecondary() {
        return secondary;
    }

    public void setSecondary(ArrayList<GetSetAddress> secondary) {
        this.secondary = secondary;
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
