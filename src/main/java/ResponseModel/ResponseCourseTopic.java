/*
 * Holds one decoded server reply for a course topic screen: a status string, a message string and
 * eleven lists, one per JSON key such as coursedata, videodata, audiodata, pdfdata or
 * mockquestion. Gson sets each field from its annotated key, and any key missing from the JSON
 * leaves that list null rather than empty. The three constructors differ only in how many lists
 * they fill, so code that reads a list must null-check it. Getters and setters hand over list
 * references directly, with no copying.
 */
package ResponseModel;

import Model.GetSetAudioLists;
import Model.GetSetCourseTopic;
import Model.GetSetMockTest;
import Model.GetSetMockTestQuestion;
import Model.GetSetPdfFile;
import Model.GetSetQuestionAnswer;
import Model.GetSetSpecialStory;
import Model.GetSetTopicIntro;
import Model.GetSetTopicLists;
import Model.GetSetVideoLists;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes every element of each non-null list, so it
 * succeeds only when those element classes are serializable as well.
 */
public class ResponseCourseTopic implements Serializable {

    @SerializedName("response")
    private String AuthResponse;

    @SerializedName("message")
    private String AuthMessage;

    @SerializedName("coursedata")
    private ArrayList<GetSetCourseTopic> coursedata;


    @SerializedName("videodata")
    private ArrayList<GetSetVideoLists> videodata;


    @SerializedName("audiodata")
    private ArrayList<GetSetAudioLists> audiodata;


    /**
     * Has the same element type as questionrep, so the two lists are told apart only by their JSON
     * keys and fields.
     */
    @SerializedName("questionimp")
    private ArrayList<GetSetQuestionAnswer> questionimp;


    @SerializedName("questionrep")
    private ArrayList<GetSetQuestionAnswer> questionrep;


    @SerializedName("topicdata")
    private ArrayList<GetSetTopicLists> topicdata;


    @SerializedName("introdata")
    private ArrayList<GetSetTopicIntro> introdata;

    @SerializedName("pdfdata")
    private ArrayList<GetSetPdfFile> pdfdata;

    @SerializedName("specialdata")
    private ArrayList<GetSetSpecialStory> specialdata;

    /**
     * The mock test lists are filled only by the thirteen-argument constructor, by Gson or by
     * their setters; the other constructors leave them null.
     */
    @SerializedName("mockdata")
    private ArrayList<GetSetMockTest> mockdata;

    @SerializedName("mockquestion")
    private ArrayList<GetSetMockTestQuestion> mockquestion;

    /**
     * Returns null when the reply lacked the mockdata key.
     */
    public ArrayList<GetSetMockTest> getMockdata() {
        return mockdata;
    }

    public void setMockdata(ArrayList<GetSetMockTest> mockdata) {
        this.mockdata = mockdata;
    }

    public ArrayList<GetSetMockTestQuestion> getMockquestion() {
        return mockquestion;
    }

    public void setMockquestion(ArrayList<GetSetMockTestQuestion> mockquestion) {
        this.mockquestion = mockquestion;
    }

    public ArrayList<GetSetSpecialStory> getSpecialdata() {
        return specialdata;
    }

    public void setSpecialdata(ArrayList<GetSetSpecialStory> specialdata) {
        this.specialdata = specialdata;
    }

    public ArrayList<GetSetPdfFile> getPdfdata() {
        return pdfdata;
    }

    public void setPdfdata(ArrayList<GetSetPdfFile> pdfdata) {
        this.pdfdata = pdfdata;
    }

    public ArrayList<GetSetTopicIntro> getIntrodata() {
        return introdata;
    }

    public void setIntrodata(ArrayList<GetSetTopicIntro> introdata) {
        this.introdata = introdata;
    }

    /**
     * Sets only status and message; all eleven lists stay null.
     */
    public ResponseCourseTopic(String AuthResponse, String AuthMessage) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
    }

    /**
     * Fills nine lists but leaves mockdata and mockquestion null; for example, calling
     * getMockdata().size() on an object built here throws a NullPointerException.
     */
    public ResponseCourseTopic(String AuthResponse, String AuthMessage, ArrayList<GetSetCourseTopic> coursedata, ArrayList<GetSetVideoLists> videodata, ArrayList<GetSetAudioLists> audiodata, ArrayList<GetSetQuestionAnswer> questionimp, ArrayList<GetSetQuestionAnswer> questionrep, ArrayList<GetSetTopicLists> topicdata, ArrayList<GetSetTopicIntro> introdata,ArrayList<GetSetPdfFile> pdfdata, ArrayList<GetSetSpecialStory> specialdata) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.coursedata = coursedata;
        this.videodata = videodata;
        this.audiodata = audiodata;
        this.questionimp = questionimp;
        this.questionrep = questionrep;
        this.topicdata = topicdata;
        this.introdata = introdata;
        this.pdfdata = pdfdata;
        this.specialdata = specialdata;
    }

    /**
     * Fills every field in declaration order. Because questionimp and questionrep share a type,
     * swapping those two arguments still compiles but mixes up the lists.
     */
    public ResponseCourseTopic(String AuthResponse, String AuthMessage, ArrayList<GetSetCourseTopic> coursedata, ArrayList<GetSetVideoLists> videodata, ArrayList<GetSetAudioLists> audiodata, ArrayList<GetSetQuestionAnswer> questionimp, ArrayList<GetSetQuestionAnswer> questionrep, ArrayList<GetSetTopicLists> topicdata, ArrayList<GetSetTopicIntro> introdata, ArrayList<GetSetPdfFile> pdfdata, ArrayList<GetSetSpecialStory> specialdata, ArrayList<GetSetMockTest> mockdata, ArrayList<GetSetMockTestQuestion> mockquestion) {
        this.AuthResponse = AuthResponse;
        this.AuthMessage = AuthMessage;
        this.coursedata = coursedata;
        this.videodata = videodata;
        this.audiodata = audiodata;
        this.questionimp = questionimp;
        this.questionrep = questionrep;
        this.topicdata = topicdata;
        this.introdata = introdata;
        this.pdfdata = pdfdata;
        this.specialdata = specialdata;
        this.mockdata = mockdata;
        this.mockquestion = mockquestion;
    }

    /**
     * Returns the status string exactly as received; this class does not interpret it.
     */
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

    public ArrayList<GetSetCourseTopic> getCoursedata() {
        return coursedata;
    }

    public void setCoursedata(ArrayList<GetSetCourseTopic> coursedata) {
        this.coursedata = coursedata;
    }

    public ArrayList<GetSetVideoLists> getVideodata() {
        return videodata;
    }

    public void setVideodata(ArrayList<GetSetVideoLists> videodata) {
        this.videodata = videodata;
    }

    public ArrayList<GetSetAudioLists> getAudiodata() {
        return audiodata;
    }

    public void setAudiodata(ArrayList<GetSetAudioLists> audiodata) {
        this.audiodata = audiodata;
    }

    /**
     * Returns the list read from the key "questionimp", or null when the reply had no such key.
     */
    public ArrayList<GetSetQuestionAnswer> getQuestionimp() {
        return questionimp;
    }

    public void setQuestionimp(ArrayList<GetSetQuestionAnswer> questionimp) {
        this.questionimp = questionimp;
    }

    public ArrayList<GetSetQuestionAnswer> getQuestionrep() {
        return questionrep;
    }

    public void setQuestionrep(ArrayList<GetSetQuestionAnswer> questionrep) {
        this.questionrep = questionrep;
    }

    /**
     * Returns the topicdata reference as stored; setTopicdata keeps the caller's list without
     * copying, so the list stays shared with that caller.
     */
    public ArrayList<GetSetTopicLists> getTopicdata() {
        return topicdata;
    }

    public void setTopicdata(ArrayList<GetSetTopicLists> topicdata) {
        this.topicdata = topicdata;
    }
}
