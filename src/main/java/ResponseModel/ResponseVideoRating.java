/*
 * @SerializedName maps the JSON keys response, message, myrating and avgrating onto these four
 * fields, and getters expose them unchanged.
 */
package ResponseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the video-rating reply: the member's own rating and the video's average, both
 * numbers as text.
 */
public class ResponseVideoRating implements Serializable {
    /**
     * Gson leaves a field null when its key is missing from the JSON, so any of these getters can
     * return null.
     */
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    /**
     * Both ratings are strings. Utilities.DoubleString parses them and gives 0 for empty or bad
     * text.
     */
    @SerializedName("myrating")
    private String MyRating;
    @SerializedName("avgrating")
    private String AvgRating;

    public ResponseVideoRating(String response, String message, String myRating, String avgRating) {
        AuthResponse = response;
        AuthMessage = message;
        MyRating = myRating;
        AvgRating = avgRating;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public String getMyRating() {
        return MyRating;
    }

    public String getAvgRating() {
        return AvgRating;
    }
}
