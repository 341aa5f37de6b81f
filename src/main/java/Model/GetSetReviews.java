package Model;

import java.io.Serializable;

/**
 * A student's review of a course ("reviewdata"); Rating is a number as text.
 */
public class GetSetReviews implements Serializable {
    String Name, ThumbImage, Comment, Rating;

    public GetSetReviews(String name, String thumbImage, String comment, String rating) {
        Name = name;
        ThumbImage = thumbImage;
        Comment = comment;
        Rating = rating;
    }

    public String getName() {
        return Name;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public String getComment() {
        return Comment;
    }

    public String getRating() {
        return Rating;
    }
}
