/*
 * Wraps the smallest server reply, a status and a message. Gson reads them from the JSON keys
 * response and message into the AuthResponse and AuthMessage fields. The other reply classes
 * repeat these two keys and add list fields.
 */
package ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseCommon implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;

    public ResponseCommon(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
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
