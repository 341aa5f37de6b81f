/*
 * Holds one download option for a video as three strings, a label, a dimension and the link
 * itself. The constructor sets all three together, and setters change them one at a time.
 */
package Model;

import java.io.Serializable;

public class GetSetVideoDownloadLink implements Serializable {
    String Label,Dimension,Link;

    public GetSetVideoDownloadLink(String label, String dimension, String link) {
        Label = label;
        Dimension = dimension;
        Link = link;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getDimension() {
        return Dimension;
    }

    public void setDimension(String dimension) {
        Dimension = dimension;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
}
