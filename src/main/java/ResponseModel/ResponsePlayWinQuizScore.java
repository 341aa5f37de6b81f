/*
 * Models a score reply that joins the status pair with a day rank, day score, net score, a
 * top-rank list and a game status, each bound to its JSON key through SerializedName. The rank and
 * score values are kept as Strings, so nothing here does arithmetic or checks their format. The
 * constructors cover four sets of fields. Fields a constructor does not take, and JSON keys
 * missing from a reply, stay null.
 */
package ResponseModel;

import Model.GetSetPlayWinRank;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes each GetSetPlayWinRank in toprank, so that type must be
 * Serializable too.
 */
public class ResponsePlayWinQuizScore implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    /**
     * DayRank is bound to the key rank, and DayScore below is bound to score. Renaming a field is
     * harmless, but changing an annotation string breaks the match with the JSON.
     */
    @SerializedName("rank")
    private String DayRank;
    @SerializedName("score")
    private String DayScore;
    @SerializedName("netscore")
    private String NetScore;
    @SerializedName("toprank")
    private ArrayList<GetSetPlayWinRank> toprank;
    @SerializedName("status")
    private String GameStatus;

    public ResponsePlayWinQuizScore(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Sets only DayRank beyond the status pair. Both scores, toprank and GameStatus stay null.
     */
    public ResponsePlayWinQuizScore(String response, String message, String dayrank) {
        AuthResponse = response;
        AuthMessage = message;
        DayRank = dayrank;
    }

    public ResponsePlayWinQuizScore(String response, String message, String dayrank, String dayscore, String netscore, ArrayList<GetSetPlayWinRank> toprank) {
        AuthResponse = response;
        AuthMessage = message;
        DayRank = dayrank;
        DayScore = dayscore;
        NetScore = netscore;
        this.toprank = toprank;
    }

    /**
     * Same as the six-argument form plus GameStatus. Its parameter shadows the field, so the
     * assignment needs this.
     */
    public ResponsePlayWinQuizScore(String response, String message, String dayrank, String dayscore, String netscore, ArrayList<GetSetPlayWinRank> toprank, String GameStatus) {
        AuthResponse = response;
        AuthMessage = message;
        DayRank = dayrank;
        DayScore = dayscore;
        NetScore = netscore;
        this.toprank = toprank;
        this.GameStatus = GameStatus;
    }

    public String getGameStatus() {
        return GameStatus;
    }

    public void setGameStatus(String gameStatus) {
        GameStatus = gameStatus;
    }

    public String getDayScore() {
        return DayScore;
    }

    public void setDayScore(String dayScore) {
        DayScore = dayScore;
    }

    public String getNetScore() {
        return NetScore;
    }

    public void setNetScore(String netScore) {
        NetScore = netScore;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show here.
     */
    public ArrayList<GetSetPlayWinRank> getToprank() {
        return toprank;
    }

    public void setToprank(ArrayList<GetSetPlayWinRank> toprank) {
        this.toprank = toprank;
    }

    public String getDayRank() {
        return DayRank;
    }

    public void setDayRank(String dayRank) {
        DayRank = dayRank;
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
