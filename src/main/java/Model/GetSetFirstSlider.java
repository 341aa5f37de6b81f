/*
 * Holds one slider entry (id, caption, description and image reference) as Strings from a single
 * four-argument constructor, each with a getter and setter. Nothing is checked or derived, and the
 * class is not Serializable.
 */
package Model;

public class GetSetFirstSlider {

    String SliderId;
    String Caption;
    String Description;
    String Image;

    /**
     * Argument order is id, caption, description, image; any two of these Strings can be swapped
     * without a compile error.
     */
    public GetSetFirstSlider(String sliderId, String caption,
                             String description, String image) {
        SliderId = sliderId;
        this.Caption = caption;
        this.Description = description;
        this.Image = image;
    }

    public String getSliderId() {
        return SliderId;
    }

    public void setSliderId(String sliderId) {
        SliderId = sliderId;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
