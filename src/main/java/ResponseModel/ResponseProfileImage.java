/*
 * Maps a reply carrying the response and message strings plus an image path under the key
 * imagepath, through Gson's SerializedName. The two-argument constructor leaves ImagePath null, so
 * a caller that loads the image must check for that.
 */
package ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseProfileImage implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("imagepath")
    private String ImagePath;

    public ResponseProfileImage(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * The image_path argument is stored in ImagePath unchanged, with no trimming or path joining.
     */
    public ResponseProfileImage(String response, String message, String image_path) {
        AuthResponse = response;
        AuthMessage = message;
        ImagePath = image_path;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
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
