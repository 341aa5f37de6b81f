/*
 * Holds three strings for one audio entry. Unlike most sibling holders it is not Serializable, and
 * it offers a no-argument constructor.
 */
package Model;

public class GetSetAudioLists {
    String AudioTableId,Caption,AudioURL;

    /**
     * All three fields stay null until the setters are called.
     */
    public GetSetAudioLists() {
    }

    public GetSetAudioLists(String audioTableId, String caption, String audioURL) {
        AudioTableId = audioTableId;
        Caption = caption;
        AudioURL = audioURL;
    }

    public String getAudioTableId() {
        return AudioTableId;
    }

    public void setAudioTableId(String audioTableId) {
        AudioTableId = audioTableId;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getAudioURL() {
        return AudioURL;
    }

    public void setAudioURL(String audioURL) {
        AudioURL = audioURL;
    }
}
