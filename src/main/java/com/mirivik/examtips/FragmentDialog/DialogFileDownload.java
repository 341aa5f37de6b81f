/*
 * getInstanceFor stores title, file name and site address in fields and arguments and keeps the
 * application context; onCreateView reloads them from the arguments, builds the progress view and
 * starts download. download enqueues a Retrofit call, and on a good response a worker thread runs
 * save, which streams the body to disk. save reports through publish and finish, which post to a
 * main-thread Handler because the worker must not touch views. The volatile cancelled flag, set by
 * the cancel button and by onDestroy, stops the worker.
 */
package com.mirivik.examtips.FragmentDialog;

import Common.DirectoryHelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.RetrofitInterface;
import com.mirivik.examtips.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads siteUrl + fileName inside the app, with a progress bar, into DirectoryHelper's folder
 * (the public Downloads folder) under the name fileTitle. The file is written on a worker thread;
 * cancelling stops it and removes the partial file.
 */
public class DialogFileDownload extends DialogFragment {

    private String fileTitle, fileName, siteUrl;
    private Context context;
    private TextView dia_download_title, dia_download_percent;
    private ProgressBar dia_download_progress;
    private MaterialButton dia_download_cancel;
    private Call<ResponseBody> call;
    private volatile boolean cancelled = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DialogFileDownload getInstanceFor(String fileTitle, String fileName, String siteUrl, Context context) {
        DialogFileDownload dialog = new DialogFileDownload();
        dialog.fileTitle = fileTitle;
        dialog.fileName = fileName;
        dialog.siteUrl = siteUrl;
        // The application context is kept rather than the activity, so the toasts from finish
        // still work after the dialog is gone.
        dialog.context = context.getApplicationContext();
        Bundle args = new Bundle();
        args.putString("fileTitle", fileTitle);
        args.putString("fileName", fileName);
        args.putString("siteUrl", siteUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // After a re-creation the fields are empty, so the context is rebuilt from the inflater
        // and the strings from the arguments.
        if (context == null) {
            context = inflater.getContext().getApplicationContext();
        }
        Bundle args = getArguments();
        if (args != null) {
            fileTitle = args.getString("fileTitle");
            fileName = args.getString("fileName");
            siteUrl = args.getString("siteUrl");
        }
        View rootView = inflater.inflate(R.layout.dialog_file_download, container, false);
        dia_download_title = rootView.findViewById(R.id.dia_download_title);
        dia_download_percent = rootView.findViewById(R.id.dia_download_percent);
        dia_download_progress = rootView.findViewById(R.id.dia_download_progress);
        dia_download_cancel = rootView.findViewById(R.id.dia_download_cancel);
        dia_download_title.setText(fileTitle);
        // Progress is reported as a whole percent from 0 to 100.
        dia_download_progress.setMax(100);
        dia_download_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before cancelling, so onFailure, which the cancel can trigger,
                // stays silent, and the worker loop stops at its next pass.
                cancelled = true;
                call.cancel();
                dismissAllowingStateLoss();
            }
        });
        download();
        return rootView;
    }

    private void download() {
        DirectoryHelper.createDirectory(context);
        // The target file is named after fileTitle, not the server file name, so an existing file
        // of that title in Downloads is overwritten.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileTitle);
        call = APIClient.getClient().create(RetrofitInterface.class).downloadFileByUrl(siteUrl + fileName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // An error status or an empty body ends the dialog with the download error toast.
                if (!response.isSuccessful() || response.body() == null) {
                    finish(context.getString(R.string.str_error_download));
                    return;
                }
                // A streamed body must not be read on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        save(response.body(), file);
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!cancelled) {
                    finish(context.getString(R.string.str_error_download));
                }
            }
        });
    }

    private void save(ResponseBody body, File file) {
        // contentLength is -1 when the server sends no length; total then stays non-positive, so
        // no progress is published, though the file is still written.
        long total = body.contentLength(), done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // cancelled is checked before each read, so after a cancel at most the buffer already
            // read is written.
            while (!cancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // done is a long, so done * 100 does not overflow for large files; with 4096
                    // of 16384 bytes read, this publishes 25.
                    publish((int) (done * 100 / total));
                }
            }
        } catch (Exception e) {
            // Any read or write failure removes the partial file before reporting, so no truncated
            // download remains.
            file.delete();
            finish(context.getString(R.string.str_error_accessing_file));
            return;
        }
        // A cancelled download is deleted without a toast, since the dialog is already closing.
        if (cancelled) {
            file.delete();
        } else {
            finish(fileTitle + " saved in Downloads.");
        }
    }

    private void publish(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dia_download_progress.setProgress(percent);
                dia_download_percent.setText(percent + "%");
            }
        });
    }

    private void finish(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // isAdded guards against dismissing a dialog that the cancel button or the host
                // has already removed.
                if (isAdded()) dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A re-created dialog starts its own download; this one stops.
        cancelled = true;
        if (call != null) call.cancel();
    }
}
