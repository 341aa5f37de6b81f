/*
 * Pairs two lists from one reply, beside the response and message strings: previousdata of
 * GetSetPreviousExam and datalist of GetSetPreviousExamQuestion, each bound to its JSON key by
 * SerializedName. The constructors set either the status pair alone or all four fields. Nothing
 * here links the two lists' lengths or order.
 */
package ResponseModel;

import Model.GetSetPreviousExam;
import Model.GetSetPreviousExamQuestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePreviousExamQuestion implements Serializable {

    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("previousdata")
    private ArrayList<GetSetPreviousExam> previousdata;
    @SerializedName("datalist")
    private ArrayList<GetSetPreviousExamQuestion> datalist;

    /**
     * Both lists stay null here, so callers must check for null before iterating.
     */
    public ResponsePreviousExamQuestion(String response, String authMessage) {
        AuthResponse = response;
        AuthMessage = authMessage;
    }

    public ResponsePreviousExamQuestion(String response, String message, ArrayList<GetSetPreviousExam> previousdata, ArrayList<GetSetPreviousExamQuestion> datalist) {
        AuthResponse = response;
        AuthMessage = message;
        this.previousdata = previousdata;
        this.datalist = datalist;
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

    public ArrayList<GetSetPreviousExamQuestion> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetPreviousExamQuestion> datalist) {
        this.datalist = datalist;
    }

    /**
     * Returns the stored list itself, so a caller's changes affect this object.
     */
    public ArrayList<GetSetPreviousExam> getPreviousdata() {
        return previousdata;
    }

    public void setPreviousdata(ArrayList<GetSetPreviousExam> previousdata) {
        this.previousdata = previousdata;
    }
}
