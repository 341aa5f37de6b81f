/*
 * This is a heading and contents pair. Contents holds HTML as a plain String, so rendering it is
 * left to whoever displays it.
 */
package Model;

import java.io.Serializable;

/**
 * A heading with its HTML contents ("topicdata").
 */
public class GetSetTopicLists implements Serializable {
    String Heading, Contents;

    public GetSetTopicLists(String heading, String contents) {
        Heading = heading;
        Contents = contents;
    }

    public String getHeading() {
        return Heading;
    }

    public String getContents() {
        return Contents;
    }
}
