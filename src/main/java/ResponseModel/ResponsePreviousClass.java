/*
 * Holds a reply with the usual response and message strings, plus a course title and a list of
 * GetSetPreviousClass entries under the key datalists, all bound by Gson's SerializedName. There
 * are two constructors. One sets only the status pair, leaving the title and the list null, and
 * the other sets every field.
 */
package ResponseModel;

import Model.GetSetPreviousClass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePreviousClass implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("coursetitle")
    private String CourseTitle;
    /**
     * The key is the plural datalists. A reply that sends datalist instead leaves this field null.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetPreviousClass>  datalists;

    public ResponsePreviousClass(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    public ResponsePreviousClass(String response, String message, String coursetitle, ArrayList<GetSetPreviousClass> datalists) {
        AuthResponse = response;
        AuthMessage = message;
        CourseTitle = coursetitle;
        this.datalists = datalists;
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

    public String getCourseTitle() {
        return CourseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        CourseTitle = courseTitle;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<GetSetPreviousClass> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetPreviousClass> datalists) {
        this.datalists = datalists;
    }
}
