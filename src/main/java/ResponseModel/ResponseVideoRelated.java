/*
 * This reply carries a response and message pair plus the datalists array, which Gson parses into
 * GetSetVideoLists items.
 */
package ResponseModel;

import Model.GetSetVideoLists;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model for the related-videos reply: the videos to list beside the one playing.
 */
public class ResponseVideoRelated implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    /**
     * Gson fills this list from the JSON datalists array; if that key is absent the list stays
     * null, so check before iterating.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetVideoLists> datalists;

    /**
     * Gson does not call this constructor when parsing; it exists for building a reply in code.
     */
    public ResponseVideoRelated(String response, String message, ArrayList<GetSetVideoLists> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public ArrayList<GetSetVideoLists> getDatalists() {
        return datalists;
    }
}
