/*
 * Keeps a base folder, a folder and a file name as three separate strings. The class never joins
 * them into a path, so callers must combine them and supply any separators.
 */
package Model;

public class GetSetPdfFile {
String BaseFolder,Folder,File;

    public GetSetPdfFile(String baseFolder, String folder, String file) {
        BaseFolder = baseFolder;
        Folder = folder;
        File = file;
    }

    public String getBaseFolder() {
        return BaseFolder;
    }

    public void setBaseFolder(String baseFolder) {
        BaseFolder = baseFolder;
    }

    public String getFolder() {
        return Folder;
    }

    public void setFolder(String folder) {
        Folder = folder;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }
}
