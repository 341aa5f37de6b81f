/*
 * Carries a reply for a graphical report as Gson maps it from JSON. It holds the "response" and
 * "message" strings, a "total_star" value and a "datalist" array of GetSetGraphReport rows.
 * Callers read these through the getters once parsing is done.
 */
package ResponseModel;

import Model.GetSetGraphReport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseGraphicalReport implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;


    @SerializedName("message")
    private String AuthMessage;


    /**
     * Kept as a String exactly as received, so a caller that needs to do arithmetic on it must
     * parse it first, and must handle null when the key is absent.
     */
    @SerializedName("total_star")
    private String total_star;
    /**
     * The key is the singular "datalist" here, unlike the plural "datalists" used by some sibling
     * reply classes.
     */
    @SerializedName("datalist")
    private ArrayList<GetSetGraphReport> datalist;

    /**
     * Leaves total_star and datalist null.
     */
    public ResponseGraphicalReport(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    public ResponseGraphicalReport(String response, String message, String total_star, ArrayList<GetSetGraphReport> datalist) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.total_star=total_star;
        this.datalist = datalist;
    }

    public String getTotal_star() {
        return total_star;
    }

    public void setTotal_star(String total_star) {
        this.total_star = total_star;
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
     * Hands back the stored list reference, so edits made by the caller change this reply's data.
     */
    public ArrayList<GetSetGraphReport> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetGraphReport> datalist) {
        this.datalist = datalist;
    }
}
