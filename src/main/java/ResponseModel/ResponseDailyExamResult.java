/*
 * Holds one decoded server reply for a daily exam result: a status string, a message string and a
 * list of GetSetDailyExamResult entries under the key "summarydata". Gson fills fields by these
 * keys and leaves the field null for an absent key.
 */
package ResponseModel;

import Model.GetSetDailyExamResult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDailyExamResult implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("summarydata")
    private ArrayList<GetSetDailyExamResult> summarydata;

    /**
     * Leaves summarydata null; only the three-argument constructor, Gson or setSummarydata fills
     * it.
     */
    public ResponseDailyExamResult(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseDailyExamResult(String AuthResponse, String AuthMessage, ArrayList<GetSetDailyExamResult> summarydata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.summarydata = summarydata;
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

    /**
     * Returns the stored list reference itself, not a copy.
     */
    public ArrayList<GetSetDailyExamResult> getSummarydata() {
        return summarydata;
    }

    public void setSummarydata(ArrayList<GetSetDailyExamResult> summarydata) {
        this.summarydata = summarydata;
    }
}
