/*
 * Holds one decoded server reply for sitting a daily exam: a status string, a message string, a
 * list of GetSetDailyExamDetails under "examdata" and a list of GetSetDailyExamQuestion under
 * "questiondata". Gson sets each field by its annotated key, and a key the JSON lacks leaves that
 * field null.
 */
package ResponseModel;

import Model.GetSetDailyExamDetails;
import Model.GetSetDailyExamQuestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDailyExamWrite implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Exam details arrive as a list, so a reader that wants a single record must pick an element
     * and handle an empty or null list.
     */
    @SerializedName("examdata")
    private ArrayList<GetSetDailyExamDetails> examdata;

    @SerializedName("questiondata")
    private ArrayList<GetSetDailyExamQuestion> questiondata;

    /**
     * Leaves examdata and questiondata null.
     */
    public ResponseDailyExamWrite(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseDailyExamWrite(String AuthResponse, String AuthMessage, ArrayList<GetSetDailyExamDetails> examdata, ArrayList<GetSetDailyExamQuestion> questiondata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.examdata = examdata;
        this.questiondata = questiondata;
    }

    public ArrayList<GetSetDailyExamDetails> getExamdata() {
        return examdata;
    }

    public void setExamdata(ArrayList<GetSetDailyExamDetails> examdata) {
        this.examdata = examdata;
    }

    /**
     * Returns the question list reference as held, or null if it was never set.
     */
    public ArrayList<GetSetDailyExamQuestion> getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(ArrayList<GetSetDailyExamQuestion> questiondata) {
        this.questiondata = questiondata;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }
}
