/*
 * Carries one reply for the play-and-win quiz: status and message plus seven lists, for quiz
 * entries, rules, reward gifts, questions, top ranks, winners and scores, each mapped by Gson
 * through @SerializedName. The constructors grow in a fixed order. The first list-taking form
 * holds quiz, rules, reward and question data, and each longer form adds toprank, then winnerdata,
 * then scoredata. Any list not passed in, or missing from the parsed JSON, stays null, so callers
 * must check each list before use. The accessors hand out and replace the stored references
 * without copying them.
 */
package ResponseModel;

import Model.GetSetCommon;
import Model.GetSetPlayWinComplete;
import Model.GetSetPlayWinQuestion;
import Model.GetSetPlayWinQuiz;
import Model.GetSetPlayWinRank;
import Model.GetSetPlayWinRewardsGift;
import Model.GetSetPlayWinScore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePlayWinQuiz implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("quizdata")
    private ArrayList<GetSetPlayWinQuiz> quizdata;

    /**
     * Read from "rulesdata". Unlike the other lists, its element type is the shared GetSetCommon
     * rather than a PlayWin type.
     */
    @SerializedName("rulesdata")
    private ArrayList<GetSetCommon> rulesdata;

    @SerializedName("rewarddata")
    private ArrayList<GetSetPlayWinRewardsGift> rewarddata;

    @SerializedName("questiondata")
    private ArrayList<GetSetPlayWinQuestion> questiondata;

    @SerializedName("toprank")
    private ArrayList<GetSetPlayWinRank> toprank;

    /**
     * Read from "winnerdata" but holds GetSetPlayWinComplete entries. The key and the element type
     * name differ, so trace it by key.
     */
    @SerializedName("winnerdata")
    private ArrayList<GetSetPlayWinComplete> winnerdata;

    @SerializedName("scoredata")
    private ArrayList<GetSetPlayWinScore> scoredata;

    /**
     * Status-only form; all seven lists stay null.
     */
    public ResponsePlayWinQuiz(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    /**
     * Leaves toprank, winnerdata and scoredata null. The first four list arguments always come in
     * the order quizdata, rulesdata, rewarddata, questiondata.
     */
    public ResponsePlayWinQuiz(String authResponse, String authMessage, ArrayList<GetSetPlayWinQuiz> quizdata, ArrayList<GetSetCommon> rulesdata, ArrayList<GetSetPlayWinRewardsGift> rewarddata, ArrayList<GetSetPlayWinQuestion> questiondata) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.quizdata = quizdata;
        this.rulesdata = rulesdata;
        this.rewarddata = rewarddata;
        this.questiondata = questiondata;
    }

    /**
     * Adds toprank. winnerdata and scoredata stay null.
     */
    public ResponsePlayWinQuiz(String authResponse, String authMessage, ArrayList<GetSetPlayWinQuiz> quizdata, ArrayList<GetSetCommon> rulesdata, ArrayList<GetSetPlayWinRewardsGift> rewarddata, ArrayList<GetSetPlayWinQuestion> questiondata, ArrayList<GetSetPlayWinRank> toprank) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.quizdata = quizdata;
        this.rulesdata = rulesdata;
        this.rewarddata = rewarddata;
        this.questiondata = questiondata;
        this.toprank = toprank;
    }

    public ResponsePlayWinQuiz(String authResponse, String authMessage, ArrayList<GetSetPlayWinQuiz> quizdata, ArrayList<GetSetCommon> rulesdata, ArrayList<GetSetPlayWinRewardsGift> rewarddata, ArrayList<GetSetPlayWinQuestion> questiondata, ArrayList<GetSetPlayWinRank> toprank, ArrayList<GetSetPlayWinComplete> winnerdata) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.quizdata = quizdata;
        this.rulesdata = rulesdata;
        this.rewarddata = rewarddata;
        this.questiondata = questiondata;
        this.toprank = toprank;
        this.winnerdata = winnerdata;
    }

    /**
     * Full form. Each list has its own element type, so the compiler rejects a misordered argument
     * here, unlike the replies that repeat a list type.
     */
    public ResponsePlayWinQuiz(String authResponse, String authMessage, ArrayList<GetSetPlayWinQuiz> quizdata, ArrayList<GetSetCommon> rulesdata, ArrayList<GetSetPlayWinRewardsGift> rewarddata, ArrayList<GetSetPlayWinQuestion> questiondata, ArrayList<GetSetPlayWinRank> toprank, ArrayList<GetSetPlayWinComplete> winnerdata, ArrayList<GetSetPlayWinScore> scoredata) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.quizdata = quizdata;
        this.rulesdata = rulesdata;
        this.rewarddata = rewarddata;
        this.questiondata = questiondata;
        this.toprank = toprank;
        this.winnerdata = winnerdata;
        this.scoredata = scoredata;
    }

    /**
     * Returns null unless the nine-argument constructor, setScoredata or a "scoredata" key in the
     * JSON supplied it.
     */
    public ArrayList<GetSetPlayWinScore> getScoredata() {
        return scoredata;
    }

    public void setScoredata(ArrayList<GetSetPlayWinScore> scoredata) {
        this.scoredata = scoredata;
    }

    public ArrayList<GetSetPlayWinComplete> getWinnerdata() {
        return winnerdata;
    }

    public void setWinnerdata(ArrayList<GetSetPlayWinComplete> winnerdata) {
        this.winnerdata = winnerdata;
    }

    public ArrayList<GetSetPlayWinRank> getToprank() {
        return toprank;
    }

    public void setToprank(ArrayList<GetSetPlayWinRank> toprank) {
        this.toprank = toprank;
    }

    public ArrayList<GetSetPlayWinQuestion> getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(ArrayList<GetSetPlayWinQuestion> questiondata) {
        this.questiondata = questiondata;
    }

    public ArrayList<GetSetCommon> getRulesdata() {
        return rulesdata;
    }

    public void setRulesdata(ArrayList<GetSetCommon> rulesdata) {
        this.rulesdata = rulesdata;
    }

    public ArrayList<GetSetPlayWinRewardsGift> getRewarddata() {
        return rewarddata;
    }

    public void setRewarddata(ArrayList<GetSetPlayWinRewardsGift> rewarddata) {
        this.rewarddata = rewarddata;
    }

    public ArrayList<GetSetPlayWinQuiz> getQuizdata() {
        return quizdata;
    }

    public void setQuizdata(ArrayList<GetSetPlayWinQuiz> quizdata) {
        this.quizdata = quizdata;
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
