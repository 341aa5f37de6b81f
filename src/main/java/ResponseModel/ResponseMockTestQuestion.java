/*
 * Represents a mock-test reply that Gson maps from JSON. It holds the "response" and "message"
 * strings, a "mockdata" array of GetSetMockTest and a "datalist" array of GetSetMockTestQuestion.
 * Callers read these through the getters after parsing.
 */
package ResponseModel;

import Model.GetSetMockTest;
import Model.GetSetMockTestQuestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMockTestQuestion implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;
    /**
     * Key is "mockdata". Any key missing from the JSON leaves its list null.
     */
    @SerializedName("mockdata")
    private ArrayList<GetSetMockTest> mockdata;
    @SerializedName("datalist")
    private ArrayList<GetSetMockTestQuestion> datalist;


    /**
     * Both lists stay null.
     */
    public ResponseMockTestQuestion(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Takes mockdata first and datalist second. Because their element types differ, typed
     * arguments in the wrong order will not compile.
     */
    public ResponseMockTestQuestion(String response, String message,ArrayList<GetSetMockTest> mockdata, ArrayList<GetSetMockTestQuestion> datalist) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.mockdata = mockdata;
        this.datalist = datalist;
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
     * Returns the stored list itself rather than a copy.
     */
    public ArrayList<GetSetMockTestQuestion> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetMockTestQuestion> datalist) {
        this.datalist = datalist;
    }

    public ArrayList<GetSetMockTest> getMockdata() {
        return mockdata;
    }

    public void setMockdata(ArrayList<GetSetMockTest> mockdata) {
        this.mockdata = mockdata;
    }
}
