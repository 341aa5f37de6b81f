/*
 * Holds one video entry as strings: table id, title, URL, video id, thumbnail and an optional
 * rating. The two constructors differ only in whether the rating is supplied. Every field is read
 * and changed through getter and setter pairs with no checks, and the class implements
 * Serializable so whole entries can pass through Java serialization.
 */
package Model;

import java.io.Serializable;

public class GetSetVideoLists implements Serializable {
    String VideoTableId,Title,VideoURL,VideoId,ThumbImage,Rating;

    /**
     * Leaves Rating unset, so getRating returns null until setRating is called.
     */
    public GetSetVideoLists(String videoTableId, String title, String videoURL, String videoId, String thumbImage) {
        VideoTableId = videoTableId;
        Title = title;
        VideoURL = videoURL;
        VideoId = videoId;
        ThumbImage = thumbImage;
    }

    /**
     * Fills every field, including Rating, which is stored as text and not parsed.
     */
    public GetSetVideoLists(String videoTableId, String title, String videoURL, String videoId, String thumbImage, String rating) {
        VideoTableId = videoTableId;
        Title = title;
        VideoURL = videoURL;
        VideoId = videoId;
        ThumbImage = thumbImage;
        Rating = rating;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getVideoTableId() {
        return VideoTableId;
    }

    public void setVideoTableId(String videoTableId) {
        VideoTableId = videoTableId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String thumbImage) {
        ThumbImage = thumbImage;
    }
}
