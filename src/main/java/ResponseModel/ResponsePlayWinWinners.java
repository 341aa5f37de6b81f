/*
 * Describes a winners reply: the status pair, a quiz number, a participant count kept as text, and
 * a list of winner entries, all mapped from JSON keys by SerializedName. Only two constructors
 * exist. One takes the status pair alone and the other sets every field, so an instance built by
 * hand never has just some of the quiz fields set.
 */
package ResponseModel;

import Model.GetSetPlayWinWinners;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePlayWinWinners implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("quizno")
    private String QuizNo;
    /**
     * Participants is a String, so a caller must parse it before using it in arithmetic.
     */
    @SerializedName("participants")
    private String Participants;
    @SerializedName("winnerdata")
    private ArrayList<GetSetPlayWinWinners> winnerdata;

    /**
     * Leaves QuizNo, Participants and winnerdata null.
     */
    public ResponsePlayWinWinners(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponsePlayWinWinners(String response, String message, String quizno, String participants, ArrayList<GetSetPlayWinWinners> winnerdata) {
        AuthResponse = response;
        AuthMessage = message;
        QuizNo = quizno;
        Participants = participants;
        this.winnerdata = winnerdata;
    }

    public String getQuizNo() {
        return QuizNo;
    }

    public void setQuizNo(String quizNo) {
        QuizNo = quizNo;
    }

    public String getParticipants() {
        return Participants;
    }

    public void setParticipants(String participants) {
        Participants = participants;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object.
     */
    public ArrayList<GetSetPlayWinWinners> getWinnerdata() {
        return winnerdata;
    }

    public void setWinnerdata(ArrayList<GetSetPlayWinWinners> winnerdata) {
        this.winnerdata = winnerdata;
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
