/*
 * A category nests its teachers: TeachersLists holds GetSetTeachersList rows, and each row carries
 * its own CategoryId.
 */
package Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A teachers' category with the teachers under it ("category").
 */
public class GetSetTeachersCategory implements Serializable {
    String CategoryId, Title;
    /**
     * The list is stored as given and returned as the same reference, so changes made through
     * either side show in both. It is null if null was passed in.
     */
    ArrayList<GetSetTeachersList> TeachersLists;

    public GetSetTeachersCategory(String categoryId, String title, ArrayList<GetSetTeachersList> teachersLists) {
        CategoryId = categoryId;
        Title = title;
        TeachersLists = teachersLists;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getTitle() {
        return Title;
    }

    public ArrayList<GetSetTeachersList> getTeachersLists() {
        return TeachersLists;
    }
}
