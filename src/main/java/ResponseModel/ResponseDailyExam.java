/*
 * Holds one decoded server reply about daily exams: a status string, a message string, two
 * GetSetDailyExam lists under the keys "datalists" and "curlists", and a writecount value. Gson
 * fills each field from its annotated key, and absent keys leave fields null. The three
 * constructors set more fields in turn, from status and message alone up to all five.
 */
package ResponseModel;

import Model.GetSetDailyExam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDailyExam implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("datalists")
    private ArrayList<GetSetDailyExam> datalists;

    @SerializedName("curlists")
    private ArrayList<GetSetDailyExam> curlists;

    /**
     * Kept as a String rather than a number, so a caller that needs arithmetic must parse it and
     * handle a null or non-numeric value itself.
     */
    @SerializedName("writecount")
    private String writecount;

    /**
     * Leaves both lists and writecount null.
     */
    public ResponseDailyExam(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Leaves writecount null, so getWritecount returns null.
     */
    public ResponseDailyExam(String AuthResponse, String AuthMessage, ArrayList<GetSetDailyExam> datalists, ArrayList<GetSetDailyExam> curlists) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
        this.curlists = curlists;
    }

    public ResponseDailyExam(String AuthResponse, String AuthMessage, ArrayList<GetSetDailyExam> datalists, ArrayList<GetSetDailyExam> curlists, String writecount) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.datalists = datalists;
        this.curlists = curlists;
        this.writecount = writecount;
    }

    public String getWritecount() {
        return writecount;
    }

    public void setWritecount(String writecount) {
        this.writecount = writecount;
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

    public ArrayList<GetSetDailyExam> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetDailyExam> datalists) {
        this.datalists = datalists;
    }

    /**
     * Returns the list from the key "curlists". It has the same element type as datalists and is
     * told apart only by its key.
     */
    public ArrayList<GetSetDailyExam> getCurlists() {
        return curlists;
    }

    public void setCurlists(ArrayList<GetSetDailyExam> curlists) {
        this.curlists = curlists;
    }
}
