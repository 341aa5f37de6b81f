/*
 * Maps a JSON reply with the keys response, message, quizdata and questiondata onto fields through
 * Gson's SerializedName, so the Java field names can differ from the keys. A caller reads the
 * status pair first and then the two lists. Any key missing from the JSON leaves its field null.
 * Each constructor fills a longer prefix of the same fields and leaves the rest null.
 */
package ResponseModel;

import Model.GetSetPlayWinQuestion;
import Model.GetSetPlayWinQuiz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class implements Serializable, serializing an instance also serializes every element
 * of both lists. GetSetPlayWinQuiz and GetSetPlayWinQuestion must therefore be Serializable too,
 * or a NotSerializableException is thrown.
 */
public class ResponsePlayWinQuizAccept implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("quizdata")
    private ArrayList<GetSetPlayWinQuiz> quizdata;
    @SerializedName("questiondata")
    private ArrayList<GetSetPlayWinQuestion> questiondata;

    /**
     * Leaves both lists null, so callers of getQuizdata and getQuestiondata must check for null
     * rather than for an empty list.
     */
    public ResponsePlayWinQuizAccept(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponsePlayWinQuizAccept(String response, String message, ArrayList<GetSetPlayWinQuiz> quizdata) {
        AuthResponse = response;
        AuthMessage = message;
        this.quizdata = quizdata;
    }

    public ResponsePlayWinQuizAccept(String response, String message, ArrayList<GetSetPlayWinQuiz> quizdata, ArrayList<GetSetPlayWinQuestion> questiondata) {
        AuthResponse = response;
        AuthMessage = message;
        this.quizdata = quizdata;
        this.questiondata = questiondata;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object.
     */
    public ArrayList<GetSetPlayWinQuestion> getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(ArrayList<GetSetPlayWinQuestion> questiondata) {
        this.questiondata = questiondata;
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
