/*
 * Holds one decoded server reply about referrals: a status string, a message string, a list of
 * GetSetReferralDetails under "referdata" and a list of GetSetReferralTransaction under
 * "refertransactions". Gson fills each field by its annotated key and leaves the field null for an
 * absent key. Nothing in this class ties the two lists together, so any pairing between them is
 * left to callers.
 */
package ResponseModel;

import Model.GetSetReferralDetails;
import Model.GetSetReferralTransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDonation implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("referdata")
    private ArrayList<GetSetReferralDetails> referdata;

    @SerializedName("refertransactions")
    private ArrayList<GetSetReferralTransaction> refertransactions;

    /**
     * Leaves both referral lists null.
     */
    public ResponseDonation(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Stores the given list references directly, so later changes the caller makes to those lists
     * show here.
     */
    public ResponseDonation(String AuthResponse, String AuthMessage, ArrayList<GetSetReferralDetails> referdata, ArrayList<GetSetReferralTransaction> refertransactions) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.referdata = referdata;
        this.refertransactions = refertransactions;
    }

    public ArrayList<GetSetReferralDetails> getReferdata() {
        return referdata;
    }

    public void setReferdata(ArrayList<GetSetReferralDetails> referdata) {
        this.referdata = referdata;
    }

    /**
     * Returns null when the reply had no refertransactions key.
     */
    public ArrayList<GetSetReferralTransaction> getRefertransactions() {
        return refertransactions;
    }

    public void setRefertransactions(ArrayList<GetSetReferralTransaction> refertransactions) {
        this.refertransactions = refertransactions;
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
