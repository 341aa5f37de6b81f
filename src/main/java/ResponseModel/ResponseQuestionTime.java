/*
 * Models a reply with the response and message strings, a list of GetSetQuestionTimeOptions under
 * datalists, and a score string. Each of the three constructors sets one more field than the one
 * before, so only the widest sets score. Any field left unset stays null, as does any key missing
 * from the JSON that Gson reads.
 */
package ResponseModel;

import Model.GetSetQuestionTimeOptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseQuestionTime implements Serializable {

    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("datalists")
    private ArrayList<GetSetQuestionTimeOptions> datalists;
    /**
     * The score is kept as text, so a caller must parse it before any arithmetic, and parsing
     * fails on null.
     */
    @SerializedName("score")
    private String score;

    public ResponseQuestionTime(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponseQuestionTime(String response, String message, ArrayList<GetSetQuestionTimeOptions> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
    }

    public ResponseQuestionTime(String response, String message, ArrayList<GetSetQuestionTimeOptions> datalists, String score) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalists = datalists;
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    /**
     * Returns the stored list itself, so a caller's changes show here.
     */
    public ArrayList<GetSetQuestionTimeOptions> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetQuestionTimeOptions> datalists) {
        this.datalists = datalists;
    }

}
