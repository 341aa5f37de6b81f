/*
 * Carries up to three drop-down lists of GetSetDropDownList, under the keys datalist, districtlist
 * and yearlist, along with the response and message strings. The constructors set separate groups:
 * one fills datalist, and another fills districtlist and yearlist. A hand-built instance therefore
 * holds either the first list or the other two, never all three. An instance that Gson reads can
 * hold any mix the JSON contains.
 */
package ResponseModel;

import Model.GetSetDropDownList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePreviousExamCategory implements Serializable {
    @SerializedName("response")
    private String AuthResponse;
    @SerializedName("message")
    private String AuthMessage;
    @SerializedName("datalist")
    private ArrayList<GetSetDropDownList> datalist;
    @SerializedName("districtlist")
    private ArrayList<GetSetDropDownList> districtlist;
    @SerializedName("yearlist")
    private ArrayList<GetSetDropDownList> yearlist;

    public ResponsePreviousExamCategory(String response, String message) {
        AuthResponse = response;
        AuthMessage = message;
    }

    /**
     * Leaves districtlist and yearlist null.
     */
    public ResponsePreviousExamCategory(String response, String message, ArrayList<GetSetDropDownList> datalist) {
        AuthResponse = response;
        AuthMessage = message;
        this.datalist = datalist;
    }

    /**
     * Leaves datalist null. Both list arguments have the same type, so swapping districtlist and
     * yearlist at a call still compiles and puts each list in the wrong field.
     */
    public ResponsePreviousExamCategory(String response, String message, ArrayList<GetSetDropDownList> districtlist, ArrayList<GetSetDropDownList> yearlist) {
        AuthResponse = response;
        AuthMessage = message;
        this.districtlist = districtlist;
        this.yearlist = yearlist;
    }

    public ArrayList<GetSetDropDownList> getDistrictlist() {
        return districtlist;
    }

    public void setDistrictlist(ArrayList<GetSetDropDownList> districtlist) {
        this.districtlist = districtlist;
    }

    public ArrayList<GetSetDropDownList> getYearlist() {
        return yearlist;
    }

    public void setYearlist(ArrayList<GetSetDropDownList> yearlist) {
        this.yearlist = yearlist;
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

    /**
     * Returns the stored list itself, or null when only the district and year lists were set.
     */
    public ArrayList<GetSetDropDownList> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetDropDownList> datalist) {
        this.datalist = datalist;
    }
}
