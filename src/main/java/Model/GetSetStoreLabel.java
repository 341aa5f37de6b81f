package Model;

import java.io.Serializable;

/**
 * A title/value row of a store item's details ("labellists").
 */
public class GetSetStoreLabel implements Serializable {
    String Title, Value;

    public GetSetStoreLabel(String title, String value) {
        Title = title;
        Value = value;
    }

    public String getTitle() {
        return Title;
    }

    public String getValue() {
        return Value;
    }
}
