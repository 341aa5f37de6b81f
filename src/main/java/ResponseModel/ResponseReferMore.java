/*
 * Holds one decoded reply for a referral screen. It carries a title, a share code, a plan list and
 * two lists of common items. Gson maps each field to the JSON key in its @SerializedName, and the
 * getters and setters read and replace the stored references directly. The two-argument
 * constructor covers a status-only reply, and the seven-argument one fills every field.
 */
package ResponseModel;

import Model.GetSetCommon;
import Model.GetSetReferPlans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseReferMore implements Serializable {

    /**
     * Leaves title, code and all three lists null. Code that reads this object after a status-only
     * reply must check for null before iterating.
     */
    public ResponseReferMore(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Arguments go in the order title, share code, plan list, top list, bottom list. The top and
     * bottom lists have the same element type, so passing them swapped still compiles and silently
     * exchanges them.
     */
    public ResponseReferMore(String AuthResponse, String AuthMessage, String moreTitle, String shareCode, ArrayList<GetSetReferPlans> carearplan, ArrayList<GetSetCommon> top, ArrayList<GetSetCommon> bottom) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.MoreTitle = moreTitle;
        this.ShareCode = shareCode;
        this.carearplan = carearplan;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * The field name differs from its JSON key "title", so the annotation, not the field name,
     * decides what is read.
     */
    @SerializedName("title")
    private String MoreTitle;

    public String getMoreTitle() {
        return MoreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        MoreTitle = moreTitle;
    }

    /**
     * The key must match the server's spelling "carearplan" exactly, or the list stays null after
     * decoding.
     */
    @SerializedName("carearplan")
    private ArrayList<GetSetReferPlans> carearplan;

    public ArrayList<GetSetReferPlans> getCarearplan() {
        return carearplan;
    }

    public void setCarearplan(ArrayList<GetSetReferPlans> carearplan) {
        this.carearplan = carearplan;
    }

    /**
     * Filled from the "top" key. It is kept apart from bottom even though both hold GetSetCommon
     * items.
     */
    @SerializedName("top")
    private ArrayList<GetSetCommon> top;

    public ArrayList<GetSetCommon> getTop() {
        return top;
    }

    public void setTop(ArrayList<GetSetCommon> top) {
        this.top = top;
    }

    @SerializedName("bottom")
    private ArrayList<GetSetCommon> bottom;

    public ArrayList<GetSetCommon> getBottom() {
        // Returns the live list reference, so adding to it alters this response.
        return bottom;
    }

    public void setBottom(ArrayList<GetSetCommon> bottom) {
        this.bottom = bottom;
    }

    /**
     * Filled from the JSON key "code", not "ShareCode".
     */
    @SerializedName("code")
    private String ShareCode;

    public String getShareCode() {
        return ShareCode;
    }

    public void setShareCode(String shareCode) {
        ShareCode = shareCode;
    }

    @SerializedName("response")
    private String AuthResponse;

    public String getAuthResponse() {
        return AuthResponse;
    }

    public void setAuthResponse(String AuthResponse) {
        this.AuthResponse = AuthResponse;
    }

    @SerializedName("message")
    private String AuthMessage;

    public String getAuthMessage() {
        return AuthMessage;
    }

    public void setAuthMessage(String AuthMessage) {
        this.AuthMessage = AuthMessage;
    }


}
