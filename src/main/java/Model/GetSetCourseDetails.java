/*
 * Holds per-day course details as eleven strings and two flags, all set in one thirteen-argument
 * constructor and then exposed through getters and setters. It is not Serializable.
 */
package Model;

public class GetSetCourseDetails {
    String CourseId, Title, ValidTill, DayNo, Notice, DayType, TopicData, RevVideoTitle, RevVideo, RevAudioTitle, RevAudio;
    /**
     * The constructor always assigns both flags, so their false default never shows through on a
     * constructed object.
     */
    boolean IsContent, IsModelAvailable;

    /**
     * The parameter order differs from the field order: topicData comes fourth, before dayNo, and
     * isContent sits between notice and dayType. For example, a call (id, title, till, data, "3",
     * note, true, ...) stores "3" in DayNo.
     */
    public GetSetCourseDetails(String courseId, String title, String validTill, String topicData, String dayNo, String notice, boolean isContent, String dayType, String revVideoTitle, String revVideo, String revAudioTitle, String revAudio, boolean isModelAvailable) {
        CourseId = courseId;
        Title = title;
        ValidTill = validTill;
        DayNo = dayNo;
        Notice = notice;
        DayType = dayType;
        IsContent = isContent;
        TopicData = topicData;
        RevVideoTitle = revVideoTitle;
        RevVideo = revVideo;
        RevAudioTitle = revAudioTitle;
        RevAudio = revAudio;
        IsModelAvailable = isModelAvailable;
    }

    /**
     * The accessor names follow the JavaBeans boolean pattern, so they expose properties named
     * modelAvailable and, further down, content.
     */
    public boolean isModelAvailable() {
        return IsModelAvailable;
    }

    public void setModelAvailable(boolean modelAvailable) {
        IsModelAvailable = modelAvailable;
    }

    public String getRevVideoTitle() {
        return RevVideoTitle;
    }

    public void setRevVideoTitle(String revVideoTitle) {
        RevVideoTitle = revVideoTitle;
    }

    public String getRevVideo() {
        return RevVideo;
    }

    public void setRevVideo(String revVideo) {
        RevVideo = revVideo;
    }

    public String getRevAudioTitle() {
        return RevAudioTitle;
    }

    public void setRevAudioTitle(String revAudioTitle) {
        RevAudioTitle = revAudioTitle;
    }

    public String getRevAudio() {
        return RevAudio;
    }

    public void setRevAudio(String revAudio) {
        RevAudio = revAudio;
    }

    public String getTopicData() {
        return TopicData;
    }

    public void setTopicData(String topicData) {
        TopicData = topicData;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        ValidTill = validTill;
    }

    public String getDayNo() {
        return DayNo;
    }

    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

    /**
     * DayType and DayNo are plain strings, so no numeric day or fixed set of types is enforced.
     */
    public String getDayType() {
        return DayType;
    }

    public void setDayType(String dayType) {
        DayType = dayType;
    }

    public boolean isContent() {
        return IsContent;
    }

    public void setContent(boolean content) {
        IsContent = content;
    }
}
