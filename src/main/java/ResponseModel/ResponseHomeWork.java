/*
 * Models a homework reply that Gson maps from JSON. Besides the "response" and "message" strings,
 * it holds two arrays: "coursedata" with GetSetHomeWorkDetails elements and "datalists" with
 * GetSetHomeWork elements. Callers read each array through its own getter.
 */
package ResponseModel;

import Model.GetSetHomeWork;
import Model.GetSetHomeWorkDetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseHomeWork implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;


    @SerializedName("message")
    private String AuthMessage;

    /**
     * Note the pairing: the "coursedata" key holds GetSetHomeWorkDetails entries, while the
     * GetSetHomeWork entries come under "datalists".
     */
    @SerializedName("coursedata")
    private ArrayList<GetSetHomeWorkDetails> coursedata;

    @SerializedName("datalists")
    private ArrayList<GetSetHomeWork> datalists;

    /**
     * Both lists stay null with this constructor.
     */
    public ResponseHomeWork(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Takes coursedata before datalists. Because the two element types differ, passing them in the
     * wrong order with typed lists fails to compile instead of swapping silently.
     */
    public ResponseHomeWork(String response, String message,  ArrayList<GetSetHomeWorkDetails> coursedata,ArrayList<GetSetHomeWork> datalists) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.coursedata = coursedata;
        this.datalists = datalists;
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
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<GetSetHomeWorkDetails> getCoursedata() {
        return coursedata;
    }

    public void setCoursedata(ArrayList<GetSetHomeWorkDetails> coursedata) {
        this.coursedata = coursedata;
    }

    public ArrayList<GetSetHomeWork> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetHomeWork> datalists) {
        this.datalists = datalists;
    }
}
