/*
 * Holds one video slider entry (id, caption, URL, code and image reference) as Strings from one
 * constructor, each with a getter and setter. VideoUrl and VideoCode are stored separately, and
 * neither is derived from the other.
 */
package Model;

public class GetSetFirstSliderVideo {
    String VideoId;
    String Caption;
    String VideoUrl;
    String VideoCode;
    String Image;

    /**
     * Copies the five arguments in order with no checks; the URL and code can be given
     * independently or left null.
     */
    public GetSetFirstSliderVideo(String videoId, String caption,
                                     String videoUrl, String videoCode, String image) {
        VideoId = videoId;
        this.Caption = caption;
        VideoUrl = videoUrl;
        VideoCode = videoCode;
        this.Image = image;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoCode() {
        return VideoCode;
    }

    public void setVideoCode(String videoCode) {
        VideoCode = videoCode;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
