/*
 * Shows the signed-in user a list of PDFs fetched from the server and starts a download when an
 * entry is tapped. onCreate checks the session and wires the views, then either requests the first
 * list or shows a no-internet fragment. The server reply either fills the RecyclerView or puts a
 * no-data fragment in the same frame. A tapped item's file name and title are stored in two text
 * views. Those views are the shared state that the permission callback and both downloader methods
 * read back later. The "view all" button repeats the fetch with a different flag.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.DirectoryHelper;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetFreePDF;

import ResponseModel.ResponseFreePDF;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterFreePDF;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogFileDownload;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.Services.DownloadPDFService;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreePdfActivity extends AppBaseActivity {

    /**
     * The frame holds the error fragments and the relative layout holds the list. Each error and
     * success path shows one of the two and hides the other.
     */
    private FrameLayout act_freepdf_fragment;
    private RelativeLayout act_freepdf;
    private TextView common_back_title;
    private RecyclerView act_freepdf_rv;
    private MaterialButton act_freepdf_viewall;
    private AdapterFreePDF adapterFreePDF;
    /**
     * These text views also hold the selected item's file name and title between the tap and the
     * download. download_free_pdf clears the name at the start of each fetch.
     */
    private TextView act_freepdf_filename,act_freepdf_filetitle;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's storage
     * request.
     */
    private final static int PERMISSION_REQUEST_CODE = 6062;
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted for this screen. The error screens switch it to the welcome
        // colour, and the success path sets it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.FreePDFTop));
        }
        // The login check runs before setContentView. If it fails, sign-in is opened, the activity
        // finishes and the return stops the rest of onCreate, so no view lookups happen without a
        // layout.
        SessionManager sessionManager =SessionManager.getInstance(this);
        if(!sessionManager.isLoggedIn()){
            startActivity(new Intent(FreePdfActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_free_pdf);

        appDialog = new AppDialog(this);
        try {
            // init_component must run first because both the fetch and IsNoInternet use the views
            // it looks up.
            init_component();
            if(Utilities.isNetworkAvailable(this)){
                // The empty flag asks for the default list; "0" is sent only from the view-all
                // button.
                download_free_pdf("");
            }else{
                IsNoInternet();
            }
            init_events();
            // ShowFlashMessage runs 500 ms later on the main thread, after the layout is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowFlashMessage();
                }
            }, 500L);
        }catch (Exception ex){
            // Any exception from setup is reported under "Free PDF". String.valueOf turns a null
            // message into the text "null", so trim is never called on null.
            ErrorReport("Free PDF",String.valueOf(ex.getMessage()).trim());
        }
    }

    /**
     * Looks up the views this screen uses and caches them in fields for the callbacks. It also
     * gives the list a vertical, non-reversed LinearLayoutManager.
     */
    private void init_component() {
        act_freepdf_fragment =(FrameLayout)findViewById(R.id.act_freepdf_fragment);
        act_freepdf =(RelativeLayout)findViewById(R.id.act_freepdf);

        common_back_title =(TextView)findViewById(R.id.common_back_title);
        common_back_title.setText(getString(R.string.str_menu_freepdf));

        act_freepdf_rv =(RecyclerView)findViewById(R.id.act_freepdf_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        act_freepdf_rv.setLayoutManager(layoutManager);
        act_freepdf_rv.setItemAnimator(new DefaultItemAnimator());

        act_freepdf_viewall =(MaterialButton) findViewById(R.id.act_freepdf_viewall);
        act_freepdf_filename =(TextView) findViewById(R.id.act_freepdf_filename);
        act_freepdf_filetitle =(TextView) findViewById(R.id.act_freepdf_filetitle);
    }

    private void init_events() {
        // Pressing view all refetches with flag "0" and hides the button at once. The success path
        // keeps it hidden because the flag is no longer empty.
        act_freepdf_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                download_free_pdf("0");
                act_freepdf_viewall.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the user id, action "FREEPDF" and the viewAll flag through Retrofit. The progress
     * dialog shown before enqueue is hidden in every branch of both callbacks.
     */
    private void download_free_pdf(String viewAll){
        act_freepdf_filename.setText("");
        String User_Id = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponseFreePDF> responseCall = service.getFreePDF(User_Id,"FREEPDF",viewAll);
        appDialog.ShowDialog();
        responseCall.enqueue(new Callback<ResponseFreePDF>() {
            @Override
            public void onResponse(Call<ResponseFreePDF> call, Response<ResponseFreePDF> response) {
                // A reply with no parsed body is handled like a network failure. The dialog is
                // hidden, the no-data fragment shows the network message, and the method returns
                // before getAuthResponse is read.
                if(response.body() == null){
                    appDialog.HideDialog();
                    IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork), "Continue");
                    return;
                }
                String sResponse = response.body().getAuthResponse();
                String sMessage = response.body().getAuthMessage();
                // Only the exact string "success" shows the list; any other value shows the
                // server's message in the no-data fragment.
                if(sResponse.equals("success")){
                    // Switches from the error frame back to the list and restores this screen's
                    // status-bar colour, since an earlier error may have changed both.
                    act_freepdf_fragment.setVisibility(View.GONE);
                    act_freepdf.setVisibility(View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.FreePDFTop));
                    }
                    // Each success builds a new adapter, so the view-all reply replaces the first
                    // list rather than adding to it.
                    adapterFreePDF = new AdapterFreePDF(getApplicationContext(), response.body().getDatalists(), new AdapterFreePDF.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetFreePDF getSetFreePDF) {
                            act_freepdf_filename.setText(getSetFreePDF.getFileName());
                            act_freepdf_filetitle.setText(getSetFreePDF.getTitle());
                            // The name is read back from the view and trimmed. A blank or
                            // whitespace-only file name therefore shows the download error message
                            // instead of starting a download.
                            String FileName = act_freepdf_filename.getText().toString().trim();
                            try {
                                if (FileName.length() > 0) {
                                    // With write access, the download folder is created first and
                                    // then the download starts. Otherwise the runtime request is
                                    // made, and onRequestPermissionsResult repeats these steps
                                    // using the name and title still held in the text views.
                                    if (isFileWrite()) {
                                        DirectoryHelper.createDirectory(FreePdfActivity.this);
                                        startDownload();
                                    } else {
                                        requestPermission();
                                    }
                                } else {
                                    SwipeMessage(getString(R.string.str_error_download));
                                }
                            } catch (Exception ex) {}
                        }
                    });
                    act_freepdf_rv.setAdapter(adapterFreePDF);
                    int iCount = adapterFreePDF.getItemCount();
                    // The view-all button shows only when the first list holds 10 or more items. With
                    // 9 or fewer it stays hidden, and after it is pressed the full list is fetched once.
                    if(iCount>9 && viewAll.isEmpty()){ act_freepdf_viewall.setVisibility(View.VISIBLE); }else{ act_freepdf_viewall.setVisibility(View.GONE); }
                    appDialog.HideDialog();
                }else{
                    IsNoData("Whoops!",sMessage, "Continue");
                    appDialog.HideDialog();
                }
            }
            @Override
            public void onFailure(Call<ResponseFreePDF> call, Throwable t) {
                appDialog.HideDialog();
                IsNoData("Whoops!",getResources().getString(R.string.str_error_unnetwork), "Continue");
            }
        });
    }
    private void requestPermission() {
        // The request is made only on API 23 and above, where storage access is granted at
        // runtime.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
    private void startDownload() {
        ShowDownloader();
    }
    /**
     * Builds the full URL by appending the stored file name to SITE_URL. It passes that URL, the
     * "PSCExm/" folder and the trimmed title to DownloadPDFService. The toast appears right after
     * the service is started, not when the download ends.
     */
    public void PhoneDownloader() {
        String sFileName = act_freepdf_filename.getText().toString();
        String sFileTitle =act_freepdf_filetitle.getText().toString().trim();
        Intent intent =DownloadPDFService.getDownloadService(
                FreePdfActivity.this,    // Context
                api_config.SITE_URL + sFileName,                // File Url
                "PSCExm".concat("/"),                       // Folder name
                sFileTitle);                          // File title
        startService(intent);
        Toast.makeText(getApplicationContext(), getString(R.string.str_download_beginmoment), Toast.LENGTH_SHORT).show();
    }
    /**
     * Names the saved file from the selected title plus the extension taken from the stored file
     * name. It then shows a download dialog that cannot be cancelled by back or outside taps.
     */
    public void AppDownloader() {
        String sFileName = act_freepdf_filename.getText().toString();
        String sTitle =act_freepdf_filetitle.getText().toString().trim();
        String sExt =Utilities.getFileExtension(new File(sFileName));
        // Titles longer than 50 characters are cut to their first 49 and trimmed. A 60-character
        // title keeps characters 0 to 48, while one of exactly 50 stays whole.
        if(sTitle.length()>50) {
            sTitle =sTitle.substring(0,49).trim();
        }
        // Example: title "Unit Test" with no extension found gives "Unit Test.pdf". The relative
        // file name and SITE_URL go to the dialog as separate arguments.
        DialogFileDownload downloadDialog = DialogFileDownload.getInstanceFor(sTitle + "." + (sExt.isEmpty() ? "pdf" : sExt), sFileName, api_config.SITE_URL, this);
        downloadDialog.setCancelable(false);
        downloadDialog.show(getSupportFragmentManager().beginTransaction(), "Download");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result is checked, which matches the single permission requested.
                // An empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DirectoryHelper.createDirectory(this); startDownload();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.str_error_permission_grant), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Puts the no-internet fragment in the frame, hides the list layout and switches to the
     * welcome colour. commitAllowingStateLoss lets the swap go through even after the activity's
     * state is saved.
     */
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet mFragment = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_freepdf_fragment, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_freepdf_fragment.setVisibility(View.VISIBLE); act_freepdf.setVisibility(View.GONE);
    }
    /**
     * Passes the title, message and button text to FragmentErrorNoData as arguments under "Title",
     * "Message" and "Button". It then swaps the frame in the same way as IsNoInternet.
     */
    private void IsNoData(String sTitle, String sMessage, String sButtonText){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        Bundle b = new Bundle();
        b.putString("Title",sTitle);
        b.putString("Message",sMessage);
        b.putString("Button",sButtonText);
        FragmentErrorNoData mFragment = new FragmentErrorNoData();
        mFragment.setArguments(b);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.act_freepdf_fragment, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
        act_freepdf_fragment.setVisibility(View.VISIBLE); act_freepdf.setVisibility(View.GONE);
    }
    /**
     * Reloads the default list with an empty flag, so the view-all button can appear again.
     */
    public void TryAgain(){
        download_free_pdf("");
    }
    /**
     * Refetches only when a network is available; otherwise it shows a message and the error frame
     * stays.
     */
    public void TryInternetAgain(){if(Utilities.isNetworkAvailable(this)){
        download_free_pdf("");
    }else{
        SwipeMessage(getResources().getString(R.string.str_nointernet));
    }}
}
