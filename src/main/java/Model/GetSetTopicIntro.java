/*
 * This is the title and description pair for a topic's introduction, set once by the constructor
 * and read through getters.
 */
package Model;

import java.io.Serializable;

/**
 * The introduction of a topic ("introdata").
 */
public class GetSetTopicIntro implements Serializable {
    String Title, Description;

    public GetSetTopicIntro(String title, String description) {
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
