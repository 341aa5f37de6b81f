/*
 * Holds one server reply that Gson fills from JSON: the "response" and "message" strings and a
 * "datalists" array of GetSetFreePDF entries. Code either reads a parsed reply through the getters
 * or builds one directly with one of the two constructors.
 */
package ResponseModel;

import Model.GetSetFreePDF;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseFreePDF implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * The key is the plural "datalists". If a reply carries no such key, this field stays null.
     */
    @SerializedName("datalists")
    private ArrayList<GetSetFreePDF> datalists;


    /**
     * Leaves datalists null, so getDatalists() on an object built this way returns null rather
     * than an empty list.
     */
    public ResponseFreePDF(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    public ResponseFreePDF(String response, String message, ArrayList<GetSetFreePDF> datalists) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalists=datalists;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public ArrayList<GetSetFreePDF> getDatalists() {
        return datalists;
    }

    public void setDatalists(ArrayList<GetSetFreePDF> datalists) {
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
}
