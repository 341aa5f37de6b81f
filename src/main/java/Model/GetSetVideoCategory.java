/*
 * A video category has an id, a title and an image, all text, filled by the constructor and
 * exposed only through getters.
 */
package Model;

import java.io.Serializable;

/**
 * A video category ("datalists" of the video categories).
 */
public class GetSetVideoCategory implements Serializable {
    String CategoryId, Title, Image;

    public GetSetVideoCategory(String categoryId, String title, String image) {
        CategoryId = categoryId;
        Title = title;
        Image = image;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }
}
