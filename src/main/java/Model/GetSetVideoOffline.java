/*
 * A saved video is held as an int Id plus six text fields, all set by the constructor, with
 * getters only and no setters.
 */
package Model;

import java.io.Serializable;

/**
 * A row of the videooffline table: a video saved on the device.
 */
public class GetSetVideoOffline implements Serializable {
    /**
     * Id is an int and is separate from VideoId, which is text, so do not use one where the other
     * is expected.
     */
    int Id;
    /**
     * Filename, Quality and Thumb are stored as plain text exactly as passed in.
     */
    String VideoId, Title, Caption, Filename, Quality, Thumb;

    public GetSetVideoOffline(int id, String videoId, String title, String caption, String filename, String quality, String thumb) {
        Id = id;
        VideoId = videoId;
        Title = title;
        Caption = caption;
        Filename = filename;
        Quality = quality;
        Thumb = thumb;
    }

    public int getId() {
        return Id;
    }

    public String getVideoId() {
        return VideoId;
    }

    public String getTitle() {
        return Title;
    }

    public String getCaption() {
        return Caption;
    }

    public String getFilename() {
        return Filename;
    }

    public String getQuality() {
        return Quality;
    }

    public String getThumb() {
        return Thumb;
    }
}
