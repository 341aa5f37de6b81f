/*
 * Holds one decoded server reply offering current-affairs search options: a status string, a
 * message string and two GetSetCommon lists read from the keys "yearlist" and "monthlist". Gson
 * sets each field by its annotated key and leaves the field null for any absent key.
 */
package ResponseModel;

import Model.GetSetCommon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCurrentAffairsSearch implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("yearlist")
    private ArrayList<GetSetCommon> yearlist;

    @SerializedName("monthlist")
    private ArrayList<GetSetCommon> monthlist;

    /**
     * Leaves both yearlist and monthlist null.
     */
    public ResponseCurrentAffairsSearch(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Both lists share the element type GetSetCommon, so passing them in swapped order still
     * compiles; yearlist comes first.
     */
    public ResponseCurrentAffairsSearch(String AuthResponse, String AuthMessage, ArrayList<GetSetCommon> yearlist, ArrayList<GetSetCommon> monthlist) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.yearlist = yearlist;
        this.monthlist = monthlist;
    }

    public ArrayList<GetSetCommon> getYearlist() {
        return yearlist;
    }

    public void setYearlist(ArrayList<GetSetCommon> yearlist) {
        this.yearlist = yearlist;
    }

    /**
     * Returns the month list reference, or null when it was never set.
     */
    public ArrayList<GetSetCommon> getMonthlist() {
        return monthlist;
    }

    public void setMonthlist(ArrayList<GetSetCommon> monthlist) {
        this.monthlist = monthlist;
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
