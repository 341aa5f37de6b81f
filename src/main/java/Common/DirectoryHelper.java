package Common;

import android.content.Context;
import android.os.Environment;

/**
 * The folder downloads are saved into: DownloadPDFService writes into the caller's folder (such
 * as "PSCExm/") inside the public Downloads directory.
 */
public class DirectoryHelper {

    public static void createDirectory(Context context) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }
}
