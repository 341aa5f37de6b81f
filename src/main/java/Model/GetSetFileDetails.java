/*
 * Wraps one path String, set in the constructor and replaceable with setPath; the path is never
 * checked.
 */
package Model;

import java.io.Serializable;

public class GetSetFileDetails implements Serializable {
    String Path;

    public GetSetFileDetails(String path) {
        Path = path;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
