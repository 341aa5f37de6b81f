/*
 * Holds one decoded transactions reply. Up to four lists sit next to the status pair: course,
 * store, referral detail and referral transaction entries. The four constructors add fields in a
 * fixed order: status; then course data; then store data; then both referral lists. Any list a
 * chosen constructor does not take stays null. Gson binds each field by its @SerializedName key,
 * and the getters return the stored lists directly.
 */
package ResponseModel;

import Model.GetSetCourseTransaction;
import Model.GetSetReferralDetails;
import Model.GetSetReferralTransaction;
import Model.GetSetStoreTransaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTransactions implements Serializable {

    /**
     * All four lists stay null.
     */
    public ResponseTransactions(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Sets only coursedata. For example, built this way, getStoredata, getReferdata and
     * getRefertransactions all return null.
     */
    public ResponseTransactions(String AuthResponse, String AuthMessage, ArrayList<GetSetCourseTransaction> coursedata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.coursedata = coursedata;
    }

    /**
     * Sets course and store lists, but both referral lists remain null.
     */
    public ResponseTransactions(String AuthResponse, String AuthMessage, ArrayList<GetSetCourseTransaction> coursedata, ArrayList<GetSetStoreTransaction> storedata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.coursedata = coursedata;
        this.storedata = storedata;
    }

    /**
     * The only constructor that fills every field. The referral detail list precedes the referral
     * transaction list.
     */
    public ResponseTransactions(String AuthResponse, String AuthMessage, ArrayList<GetSetCourseTransaction> coursedata, ArrayList<GetSetStoreTransaction> storedata, ArrayList<GetSetReferralDetails> referdata, ArrayList<GetSetReferralTransaction> refertransactions) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.coursedata = coursedata;
        this.storedata = storedata;
        this.referdata = referdata;
        this.refertransactions = refertransactions;
    }

    /**
     * Read from the "referdata" key and holds GetSetReferralDetails items, distinct from the
     * transaction list below.
     */
    @SerializedName("referdata")
    private ArrayList<GetSetReferralDetails> referdata;

    public ArrayList<GetSetReferralDetails> getReferdata() {
        return referdata;
    }

    public void setReferdata(ArrayList<GetSetReferralDetails> referdata) {
        this.referdata = referdata;
    }

    /**
     * Holds GetSetReferralTransaction items from the "refertransactions" key.
     */
    @SerializedName("refertransactions")
    private ArrayList<GetSetReferralTransaction> refertransactions;

    public ArrayList<GetSetReferralTransaction> getRefertransactions() {
        return refertransactions;
    }

    public void setRefertransactions(ArrayList<GetSetReferralTransaction> refertransactions) {
        this.refertransactions = refertransactions;
    }

    /**
     * Set by the four- and six-argument constructors, or decoded from "storedata".
     */
    @SerializedName("storedata")
    private ArrayList<GetSetStoreTransaction> storedata;

    public ArrayList<GetSetStoreTransaction> getStoredata() {
        return storedata;
    }

    public void setStoredata(ArrayList<GetSetStoreTransaction> storedata) {
        this.storedata = storedata;
    }

    /**
     * The one list every constructor except the status-only one fills.
     */
    @SerializedName("coursedata")
    private ArrayList<GetSetCourseTransaction> coursedata;

    /**
     * Returns the stored reference, so callers share it with this object.
     */
    public ArrayList<GetSetCourseTransaction> getCoursedata() {
        return coursedata;
    }

    public void setCoursedata(ArrayList<GetSetCourseTransaction> coursedata) {
        this.coursedata = coursedata;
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
