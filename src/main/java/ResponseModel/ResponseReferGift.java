/*
 * Holds one decoded refer-and-gift reply. Gson fills each private field from the JSON key in its
 * @SerializedName, and callers read the values back through the getters. The status pair
 * "response" and "message" can be set alone. The share code, gift list and rule list are filled
 * only by the five-argument constructor, by the setters, or by JSON that carries those keys.
 */
package ResponseModel;

import Model.GetSetCommon;
import Model.GetSetReferGifts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseReferGift implements Serializable {

    /**
     * Sets only the status pair, so code, gift and rule stay null. Callers must null-check getGift
     * and getRule on such an instance.
     */
    public ResponseReferGift(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    public ResponseReferGift(String AuthResponse, String AuthMessage, String shareCode, ArrayList<GetSetReferGifts> gift, ArrayList<GetSetCommon> rule) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.ShareCode = shareCode;
        this.gift = gift;
        this.rule = rule;
    }

    /**
     * The JSON key is "code", not the field name. The field can be renamed freely, but changing
     * this string stops the value from decoding.
     */
    @SerializedName("code")
    private String ShareCode;

    public String getShareCode() {
        return ShareCode;
    }

    public void setShareCode(String shareCode) {
        ShareCode = shareCode;
    }

    @SerializedName("gift")
    private ArrayList<GetSetReferGifts> gift;

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public ArrayList<GetSetReferGifts> getGift() {
        return gift;
    }

    public void setGift(ArrayList<GetSetReferGifts> gift) {
        this.gift = gift;
    }

    @SerializedName("rule")
    private ArrayList<GetSetCommon> rule;

    public ArrayList<GetSetCommon> getRule() {
        return rule;
    }

    public void setRule(ArrayList<GetSetCommon> rule) {
        this.rule = rule;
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
