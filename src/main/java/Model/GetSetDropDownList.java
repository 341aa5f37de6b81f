/*
 * Holds an id and a display title as two Strings, set by the constructor or setters; not
 * Serializable and without a toString override.
 */
package Model;

public class GetSetDropDownList {
    String ItemId;
    String Title;

    public GetSetDropDownList(String itemId, String title) {
        ItemId = itemId;
        Title = title;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
