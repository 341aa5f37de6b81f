/*
 * Holds a password-change reply as three strings that Gson binds to the JSON keys "response",
 * "message" and "callfor". The short constructor leaves the third string null.
 */
package ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponsePasswordChange implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Read from "callfor". It stays null when the key is absent or the two-argument constructor is
     * used, so compare it in a null-safe way.
     */
    @SerializedName("callfor")
    private String AuthCall;

    public ResponsePasswordChange(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    public ResponsePasswordChange(String authResponse, String authMessage, String authCall) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        AuthCall = authCall;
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

    public String getAuthCall() {
        return AuthCall;
    }

    public void setAuthCall(String authCall) {
        AuthCall = authCall;
    }
}
