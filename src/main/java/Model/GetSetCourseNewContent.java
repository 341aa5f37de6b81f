/*
 * A Serializable pair of a title string and a content string, plus a flag that only setMore
 * changes.
 */
package Model;

import java.io.Serializable;

public class GetSetCourseNewContent implements Serializable {
    String Title, Content;
    /**
     * Starts false and the constructor never sets it, so every new instance reports isMore() as
     * false.
     */
    boolean isMore = false;

    public GetSetCourseNewContent(String title, String content) {
        Title = title;
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
