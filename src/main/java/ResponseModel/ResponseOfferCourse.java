/*
 * Holds one server reply about offered courses, which Gson reads from and writes to JSON through
 * the @SerializedName keys, so the JSON names, not the Java field names, have to match the server.
 * The constructors each fill a longer run of the same fields, from status and message up to the
 * free-class flag. Any field a constructor skips stays null, or false for the two flags. The
 * getters and setters read and replace the stored references, so a caller that edits a returned
 * list edits the one held here.
 */
package ResponseModel;

import Model.GetSetAnnouncement;
import Model.GetSetFlashMessage;
import Model.GetSetOfferCourse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseOfferCourse implements Serializable {

    /**
     * Read from the JSON key "announcereset". The explicit false equals the JVM default, so a
     * reply without this key reads as false either way.
     */
    @SerializedName("announcereset")
    private boolean ResetAnnounceFlag = false;

    @SerializedName("freeclass")
    private boolean FreeClass = false;

    /**
     * Status text under "response", kept apart from the readable text under "message". This class
     * never checks its value.
     */
    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    /**
     * Course entries under "datalist". If the JSON lacks that key, Gson leaves this null rather
     * than empty, so check for null before iterating.
     */
    @SerializedName("datalist")
    private ArrayList<GetSetOfferCourse> datalist;

    @SerializedName("announcements")
    private ArrayList<GetSetAnnouncement> announcements;

    @SerializedName("flashmessage")
    private ArrayList<GetSetFlashMessage> flashmessage;

    /**
     * Fills only status and message. All three lists stay null and both flags stay false, as for a
     * reply that carries no data.
     */
    public ResponseOfferCourse(String authResponse, String authMessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
    }

    public ResponseOfferCourse(String authResponse, String authMessage, ArrayList<GetSetOfferCourse> datalist) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalist = datalist;
    }

    public ResponseOfferCourse(String authResponse, String authMessage, ArrayList<GetSetOfferCourse> datalist, ArrayList<GetSetAnnouncement> announcements) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalist = datalist;
        this.announcements = announcements;
    }

    /**
     * In this and the longer constructors the reset flag sits between announcements and flash
     * messages in the argument list.
     */
    public ResponseOfferCourse(String authResponse, String authMessage, ArrayList<GetSetOfferCourse> datalist, ArrayList<GetSetAnnouncement> announcements, boolean resetAnnounceFlag) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalist = datalist;
        this.announcements = announcements;
        ResetAnnounceFlag = resetAnnounceFlag;
    }

    public ResponseOfferCourse(String authResponse, String authMessage, ArrayList<GetSetOfferCourse> datalist, ArrayList<GetSetAnnouncement> announcements, boolean resetAnnounceFlag, ArrayList<GetSetFlashMessage> flashmessage) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalist = datalist;
        this.announcements = announcements;
        ResetAnnounceFlag = resetAnnounceFlag;
        this.flashmessage = flashmessage;
    }

    /**
     * Full form. Arguments keep the field order of the shorter constructors, with the free-class
     * flag added last.
     */
    public ResponseOfferCourse(String authResponse, String authMessage, ArrayList<GetSetOfferCourse> datalist, ArrayList<GetSetAnnouncement> announcements, boolean resetAnnounceFlag, ArrayList<GetSetFlashMessage> flashmessage, boolean freeClass) {
        AuthResponse = authResponse;
        AuthMessage = authMessage;
        this.datalist = datalist;
        this.announcements = announcements;
        ResetAnnounceFlag = resetAnnounceFlag;
        this.flashmessage = flashmessage;
        FreeClass = freeClass;
    }

    public boolean isFreeClass() {
        return FreeClass;
    }

    public void setFreeClass(boolean freeClass) {
        FreeClass = freeClass;
    }

    /**
     * Returns the stored list itself, not a copy, or null if the JSON and the constructor left it
     * unset.
     */
    public ArrayList<GetSetFlashMessage> getFlashmessage() {
        return flashmessage;
    }

    public void setFlashmessage(ArrayList<GetSetFlashMessage> flashmessage) {
        this.flashmessage = flashmessage;
    }

    public boolean isResetAnnounceFlag() {
        return ResetAnnounceFlag;
    }

    public void setResetAnnounceFlag(boolean resetAnnounceFlag) {
        ResetAnnounceFlag = resetAnnounceFlag;
    }

    public ArrayList<GetSetAnnouncement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(ArrayList<GetSetAnnouncement> announcements) {
        this.announcements = announcements;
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

    public ArrayList<GetSetOfferCourse> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<GetSetOfferCourse> datalist) {
        this.datalist = datalist;
    }
}
