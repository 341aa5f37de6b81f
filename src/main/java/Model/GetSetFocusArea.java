/*
 * Pairs a category String with a content String, both set by the constructor and replaceable by
 * setters; the class is not Serializable.
 */
package Model;

public class GetSetFocusArea {
    String Category;
    String FocusContent;

    public GetSetFocusArea(String category, String focusContent) {
        Category = category;
        FocusContent = focusContent;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getFocusContent() {
        return FocusContent;
    }

    public void setFocusContent(String focusContent) {
        FocusContent = focusContent;
    }
}
