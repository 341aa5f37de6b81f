/*
 * Queues file downloads with the system DownloadManager from an IntentService. getDownloadService
 * stores the server URL, output path and title as extras under private keys. onHandleIntent reads
 * them back on the service's worker thread, and startDownload turns them into an enqueued request.
 * DownloadManager carries out the transfer, so the service finishes once the request is enqueued.
 */
package com.mirivik.examtips.Services;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

public class DownloadPDFService extends IntentService {

    private static final String DOWNLOAD_PATH = "PSC_SERVER_PATH",
            DOWNLOAD_TITLE = "FILE_DOWNLOAD_TITLE",
            DESTINATION_PATH = "PSC_OUT_PATH";

    /**
     * Same as the four-argument form, with an empty title.
     */
    public static Intent getDownloadService(Context context, String serverPath,
                                            String outPutPath) {
        return new Intent(context, DownloadPDFService.class)
                .putExtra(DOWNLOAD_PATH, serverPath)
                .putExtra(DESTINATION_PATH, outPutPath)
                .putExtra(DOWNLOAD_TITLE, "");
    }

    public static Intent getDownloadService(Context context, String serverPath,
                                            String outPutPath,
                                            String title) {
        return new Intent(context, DownloadPDFService.class)
                .putExtra(DOWNLOAD_PATH, serverPath)
                .putExtra(DESTINATION_PATH, outPutPath)
                .putExtra(DOWNLOAD_TITLE, title);
    }

    public DownloadPDFService() {
        super("DownloadPDFService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        startDownload(
                intent.getStringExtra(DOWNLOAD_PATH),
                intent.getStringExtra(DESTINATION_PATH),
                intent.getStringExtra(DOWNLOAD_TITLE)
        );
    }

    private void startDownload(String serverPath, String outPutPath, String title) {

        // The file name is the URL's last path segment appended directly to outPutPath, so a
        // folder needs a trailing slash. For example, "notes/" with a URL ending
        // "/files/guide.pdf" saves to Downloads/notes/guide.pdf, while "notes" gives
        // Downloads/notesguide.pdf.
        Uri uri = Uri.parse(serverPath);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi and mobile data are both allowed. The notification shows while the download runs
        // and stays after it completes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setVisibleInDownloadsUi(true);
        //local path for your pdf
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, outPutPath + uri.getLastPathSegment());

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id that enqueue returns is not kept, so this service cannot later query or
        // cancel the download.
        manager.enqueue(request);

    }
}
