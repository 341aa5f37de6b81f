package Model;

import java.io.Serializable;

/**
 * A special story of a topic ("specialdata"); Image is relative to SITE_URL.
 */
public class GetSetSpecialStory implements Serializable {
    String Title, Description, Image;

    public GetSetSpecialStory(String title, String description, String image) {
        Title = title;
        Description = description;
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }
}
