package Model;

import java.io.Serializable;

/**
 * A titled block of the about or privacy text ("aboutdata", "privacydata").
 */
public class GetSetSettingsLists implements Serializable {
    String Title, Description;

    public GetSetSettingsLists(String title, String description) {
        Title = title;
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }
}
