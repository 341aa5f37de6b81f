/*
 * Models a model-exam reply that Gson maps from JSON. It holds the "response" and "message"
 * strings, an "examdata" array of GetSetModelExam and a "questiondata" array of
 * GetSetModelExamQuestion, which callers read through separate getters. The two-argument
 * constructor leaves both arrays null.
 */
package ResponseModel;

import Model.GetSetModelExam;
import Model.GetSetModelExamQuestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseModelExam implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * A missing "examdata" key leaves this null rather than empty, and the same is true for
     * "questiondata".
     */
    @SerializedName("examdata")
    private ArrayList<GetSetModelExam> examdata;
    @SerializedName("questiondata")
    private ArrayList<GetSetModelExamQuestion> questiondata;

    public ResponseModelExam(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Takes examdata before questiondata. The element types differ, so the order is enforced at
     * compile time.
     */
    public ResponseModelExam(String response, String message,ArrayList<GetSetModelExam> examdata,ArrayList<GetSetModelExamQuestion> questiondata) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.examdata = examdata;
        this.questiondata = questiondata;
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

    /**
     * Returns the stored list reference, so caller edits change this object.
     */
    public ArrayList<GetSetModelExam> getExamdata() {
        return examdata;
    }

    public void setExamdata(ArrayList<GetSetModelExam> examdata) {
        this.examdata = examdata;
    }

    public ArrayList<GetSetModelExamQuestion> getQuestiondata() {
        return questiondata;
    }

    public void setQuestiondata(ArrayList<GetSetModelExamQuestion> questiondata) {
        this.questiondata = questiondata;
    }
}
