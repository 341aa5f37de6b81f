/*
 * A teacher row has five text fields set by the constructor and exposed through getters. Its
 * CategoryId ties it to a GetSetTeachersCategory, which holds such rows in TeachersLists.
 */
package Model;

import java.io.Serializable;

/**
 * A teacher or motivator ("datalists" of the teachers).
 */
public class GetSetTeachersList implements Serializable {
    /**
     * Image is kept exactly as given; this class does not turn it into a full URL.
     */
    String Id, CategoryId, Name, Details, Image;

    public GetSetTeachersList(String id, String categoryId, String name, String details, String image) {
        Id = id;
        CategoryId = categoryId;
        Name = name;
        Details = details;
        Image = image;
    }

    public String getId() {
        return Id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getName() {
        return Name;
    }

    public String getDetails() {
        return Details;
    }

    public String getImage() {
        return Image;
    }
}
