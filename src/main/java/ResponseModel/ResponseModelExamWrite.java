/*
 * Carries the reply for a written model exam, which Gson maps from JSON. It holds the "response"
 * and "message" strings and three arrays: "examdata" of GetSetModelExamWrite, "summarydata" of
 * GetSetModelExamSummaryScore and "answerdata" of GetSetQuestionAnswerKeys. Either only the two
 * strings are set, or all five fields are set at once.
 */
package ResponseModel;

import Model.GetSetModelExamSummaryScore;
import Model.GetSetModelExamWrite;
import Model.GetSetQuestionAnswerKeys;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseModelExamWrite implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Each of the three lists is null if its key is missing from the JSON.
     */
    @SerializedName("examdata")
    private ArrayList<GetSetModelExamWrite> examdata;
    @SerializedName("summarydata")
    private ArrayList<GetSetModelExamSummaryScore> summarydata;
    @SerializedName("answerdata")
    private ArrayList<GetSetQuestionAnswerKeys> answerdata;


    /**
     * Leaves examdata, summarydata and answerdata null.
     */
    public ResponseModelExamWrite(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Arguments run examdata, summarydata, answerdata. Each has a different element type, so typed
     * lists cannot be passed in the wrong slot.
     */
    public ResponseModelExamWrite(String response, String message,ArrayList<GetSetModelExamWrite> examdata,ArrayList<GetSetModelExamSummaryScore> summarydata,ArrayList<GetSetQuestionAnswerKeys> answerdata) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.examdata = examdata;
        this.summarydata = summarydata;
        this.answerdata = answerdata;
    }

    /**
     * Returns the stored list itself, so changes to it are visible through this reply.
     */
    public ArrayList<GetSetQuestionAnswerKeys> getAnswerdata() {
        return answerdata;
    }

    public void setAnswerdata(ArrayList<GetSetQuestionAnswerKeys> answerdata) {
        this.answerdata = answerdata;
    }

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String response) {
        this.AuthResponse = response;
    }

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String message) {
        this.AuthMessage = message;
    }

    public ArrayList<GetSetModelExamWrite> getExamdata() {
        return examdata;
    }

    public void setExamdata(ArrayList<GetSetModelExamWrite> examdata) {
        this.examdata = examdata;
    }

    public ArrayList<GetSetModelExamSummaryScore> getSummarydata() {
        return summarydata;
    }

    public void setSummarydata(ArrayList<GetSetModelExamSummaryScore> summarydata) {
        this.summarydata = summarydata;
    }
}
