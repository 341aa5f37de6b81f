/*
 * Holds a reply listing mock-test choices that Gson maps from JSON. It has the "response" and
 * "message" strings plus three arrays of GetSetDropDownList: "datalist", "langlist" and
 * "levellist". The four constructors each add one more list, in that order, so fewer arguments
 * leave the later lists null.
 */
package ResponseModel;

import Model.GetSetDropDownList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseMockTestCategory implements Serializable
{
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * All three lists share the element type GetSetDropDownList and are told apart only by their
     * JSON keys.
     */
    @SerializedName("datalist")
    private ArrayList<GetSetDropDownList> datalist;
    @SerializedName("langlist")
    private ArrayList<GetSetDropDownList> langlist;
    @SerializedName("levellist")
    private ArrayList<GetSetDropDownList> levellist;


    /**
     * All three lists stay null.
     */
    public ResponseMockTestCategory(String response, String message) {
        this.AuthResponse = response;
        this.AuthMessage = message;
    }

    /**
     * Sets only datalist; langlist and levellist stay null.
     */
    public ResponseMockTestCategory(String response, String message, ArrayList<GetSetDropDownList> datalist) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalist = datalist;
    }

    /**
     * Sets datalist and langlist and leaves levellist null.
     */
    public ResponseMockTestCategory(String response, String message, ArrayList<GetSetDropDownList> datalist, ArrayList<GetSetDropDownList> langlist) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalist = datalist;
        this.langlist = langlist;
    }
    /**
     * Arguments run datalist, langlist, levellist. Since the three have the same type, swapping
     * two of them compiles and silently stores each list under the wrong field.
     */
    public ResponseMockTestCategory(String response, String message, ArrayList<GetSetDropDownList> datalist, ArrayList<GetSetDropDownList> langlist,ArrayList<GetSetDropDownList> levellist) {
        this.AuthResponse = response;
        this.AuthMessage = message;
        this.datalist = datalist;
        this.langlist = langlist;
        this.levellist = levellist;
    }

    /**
     * Returns the stored list reference, so changes through it affect this reply.
     */
    public ArrayList<GetSetDropDownList> getLanglist() {
        return langlist;
    }

    public void setLanglist(ArrayList<GetSetDropDownList> langlist) {
        this.langlist = langlist;
    }

    public ArrayList<GetSetDropDownList> getLevellist() {
        return levellist;
    }

    public void setLevellist(ArrayList<GetSetDropDownList> levellist) {
        this.levellist = levellist;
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

    public ArrayList<GetSetDropDownList> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetDropDownList> datalist) {
        this.datalist = datalist;
    }
}
