/*
 * Carries a ranking reply, with each value read from the JSON key named in its SerializedName: the
 * status pair, the caller's own rank, a top-rank list, a current value and a game status. Every
 * value except the list stays a String exactly as sent, so callers that compare or sort ranks must
 * parse them first. The five constructors form a chain in which each one sets one more field than
 * the last. Fields a constructor skips remain null.
 */
package ResponseModel;

import Model.GetSetPlayWinRank;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes each GetSetPlayWinRank in toprank, so that type must be
 * Serializable as well.
 */
public class ResponsePlayWinQuizRank implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("myrank")
    private String MyRank;
    @SerializedName("toprank")
    private ArrayList<GetSetPlayWinRank> toprank;
    @SerializedName("current")
    private String CurrentRank;
    @SerializedName("status")
    private String GameStatus;
    /**
     * This is the status-only form. MyRank, toprank, CurrentRank and GameStatus all stay null.
     */
    public ResponsePlayWinQuizRank(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }
    public ResponsePlayWinQuizRank(String response, String message, ArrayList<GetSetPlayWinRank> toprank) {
        AuthResponse = response;
        AuthMessage = message;
        this.toprank = toprank;
    }
    public ResponsePlayWinQuizRank(String response, String message, String myrank, ArrayList<GetSetPlayWinRank> toprank) {
        AuthResponse = response;
        AuthMessage = message;
        MyRank = myrank;
        this.toprank = toprank;
    }
    /**
     * CurrentRank comes from the JSON key current, not myrank. The two are separate fields and can
     * hold different values.
     */
    public ResponsePlayWinQuizRank(String response, String message, String myrank, ArrayList<GetSetPlayWinRank> toprank, String current) {
        AuthResponse = response;
        AuthMessage = message;
        MyRank = myrank;
        this.toprank = toprank;
        CurrentRank = current;
    }

    /**
     * Only this constructor sets GameStatus. Its parameter shadows the field, which is why the
     * assignment needs this.
     */
    public ResponsePlayWinQuizRank(String response, String message, String myrank, ArrayList<GetSetPlayWinRank> toprank, String current, String GameStatus) {
        AuthResponse = response;
        AuthMessage = message;
        MyRank = myrank;
        this.toprank = toprank;
        CurrentRank = current;
        this.GameStatus = GameStatus;
    }

    public String getGameStatus() {
        return GameStatus;
    }

    public void setGameStatus(String gameStatus) {
        GameStatus = gameStatus;
    }

    public String getCurrentRank() {
        return CurrentRank;
    }

    public void setCurrentRank(String currentRank) {
        CurrentRank = currentRank;
    }

    public String getMyRank() {
        return MyRank;
    }

    public void setMyRank(String myRank) {
        MyRank = myRank;
    }

    /**
     * Returns the stored list itself, or null when no constructor or JSON key supplied it.
     */
    public ArrayList<GetSetPlayWinRank> getToprank() {
        return toprank;
    }

    public void setToprank(ArrayList<GetSetPlayWinRank> toprank) {
        this.toprank = toprank;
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
