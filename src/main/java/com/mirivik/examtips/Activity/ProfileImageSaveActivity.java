/*
 * Shows a cropped profile picture that was saved to the app's external storage under the name
 * given in the "IMAGE" extra, uploads it, and stores the server's image path in the session.
 * onCreate checks the login, then init_component loads that file into the circle view and puts its
 * name in a text view. The text view is the only place the name is kept: the upload and the
 * cleanup both read it back to rebuild the file path. The save button runs UploadImage, which
 * after a 1.2 second delay sends a multipart request. On success it deletes the local file and
 * shows a dialog that leads to MyProfileActivity.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import ResponseModel.ResponseProfileImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileImageSaveActivity extends AppBaseActivity {

    private TextView common_back_action_title,act_pis_image_name;
    private CircleImageView imageView;
    private MaterialButton act_pis_image_save,act_pis_image_trynew;
    AppDialog appDialog;
    /**
     * Static, so it is shared by every instance of this activity; realeaseSaveImage recycles it
     * and sets it to null, so repeated releases do nothing.
     */
    static Bitmap uploadImage;
    private boolean isNoBitmap = false;
    static String BaseString;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, so the colour is applied only on API 21 and
        // up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        // The login check runs before setContentView, and the return keeps init_component from
        // running, so a signed-out user goes straight to SigninActivity.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_image_save);
        appDialog = new AppDialog(this);
        // Any exception during setup is reported through ErrorReport; String.valueOf turns a null
        // message into the text "null" so trim cannot fail.
        try {
            init_component();
            init_events();
        }catch (Exception e){
            ErrorReport("Prof Image Save",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component(){
        common_back_action_title = findViewById(R.id.common_back_action_title);
        act_pis_image_name = findViewById(R.id.act_pis_image_name);
        common_back_action_title.setText(getString(R.string.str_change_photo));
        imageView = findViewById(R.id.act_pis_image);
        act_pis_image_save = findViewById(R.id.act_pis_image_save);
        act_pis_image_trynew = findViewById(R.id.act_pis_image_trynew);
        getIntent();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded, and the name text keeps whatever the layout gives it.
        if (bundle != null) {
            String imagename = bundle.getString("IMAGE");
            // The upload methods later read this text to find the file again, so whatever is shown
            // here decides which file is uploaded and then deleted.
            act_pis_image_name.setText(imagename);
            File file = getOutputMediaFile(imagename);
            // If the cropped file is missing, the user sees a crop error and is sent back to the
            // profile screen.
            if (file.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                imageView.setImageBitmap(myBitmap);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.str_crop_image_error), Toast.LENGTH_SHORT).show();
                goErrorImage();
            }
        }
    }

    private void init_events(){
        act_pis_image_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), getString(R.string.str_image_uploading), Toast.LENGTH_LONG).show();
                UploadImage();
            }
        });
        act_pis_image_trynew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goErrorImage();
            }
        });
    }

    private void UploadImage(){
        // The user id is read and trimmed on the main thread before the delayed task, and the
        // runnable captures it.
        String getUserid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        appDialog.ShowDialog();
        try {
            // The Handler posts to the main looper after 1200 ms, so the loader dialog appears
            // first. The surrounding catch covers only the scheduling, not the body of run.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String pics = act_pis_image_name.getText().toString();
                    File file = getOutputMediaFile(pics);
                    // The file is sent as a form part named "file" with a wildcard media type. Its
                    // name also goes separately as plain text, along with the user id and the
                    // fixed callfor value "UPDIMGBS".
                    RequestBody fbody = RequestBody.create(MediaType.parse("*/*"), file);
                    MultipartBody.Part parts = MultipartBody.Part.createFormData("file", file.getName(), fbody);
                    RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), file.getName());
                    RequestBody userid = RequestBody.create(MediaType.parse("text/plain"),getUserid);
                    RequestBody callfor = RequestBody.create(MediaType.parse("text/plain"),"UPDIMGBS");
                    APIService service = APIClient.getClient().create(APIService.class);
                    Call<ResponseProfileImage> call = service.uploadImage(userid, callfor, parts, filename);
                    call.enqueue(new Callback<ResponseProfileImage>() {
                        @Override
                        public void onResponse(Call<ResponseProfileImage> call, Response<ResponseProfileImage> response) {
                            // Retrofit gives a null body for unsuccessful HTTP responses, so that
                            // case is reported as a network error rather than read.
                            if (response.body() == null) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_error_network));
                                return;
                            }
                            String getAuthResponse = response.body().getAuthResponse();
                            String getAuthMessage = response.body().getAuthMessage();
                            // Only the exact string "success" counts; any other value shows the
                            // server's own message.
                            if(getAuthResponse.equals("success")){
                                appDialog.HideDialog();
                                String getImageName = response.body().getImagePath();
                                // A success with an empty image path does not update the session
                                // and simply returns to the profile screen.
                                if(getImageName.length()>0){
                                    SessionManager.getInstance(ProfileImageSaveActivity.this).setUserImage(getImageName);
                                    // The temporary file is deleted only after a successful
                                    // upload, so after a failure it is still there for another
                                    // try. A failure to delete is ignored.
                                    try{
                                        String pics = act_pis_image_name.getText().toString();
                                        File file = getOutputMediaFile(pics);
                                        if (file.exists()){
                                            file.delete();
                                        }
                                    }catch (Exception es){

                                    }
                                    final DialogSuccess dialogSuccess = new DialogSuccess(ProfileImageSaveActivity.this, R.style.DialogCustomUi);
                                    dialogSuccess.setMesssge(getAuthMessage);
                                    // Continue opens MyProfileActivity with BACK_FLAG "NO" without
                                    // finishing this activity, so it stays on the back stack.
                                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogSuccess.dismiss();
                                            Intent i = new Intent(ProfileImageSaveActivity.this, MyProfileActivity.class);
                                            Bundle b = new Bundle();
                                            b.putString("BACK_FLAG", "NO");
                                            i.putExtras(b);
                                            startActivity(i);
                                        }
                                    });
                                    dialogSuccess.show();
                                }else{
                                    goErrorImage();
                                }
                            }else {
                                appDialog.HideDialog();
                                SwipeMessage(getAuthMessage);
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseProfileImage> call, Throwable t) {
                            // Transport failures such as a timeout or no connection end up here
                            // and show the generic network error.
                            appDialog.HideDialog();
                            SwipeMessage(getResources().getString(R.string.str_error_network));
                        }
                    });

                }
            }, 1200);
        }catch (Exception e){

        }
    }

    /**
     * An alternative upload that sends the bitmap currently shown in the image view as a Base64
     * string, not the file. It handles success, session update and file deletion the same way as
     * UploadImage.
     */
    private void UploadImageBaseImage(){
        String getUserid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        appDialog.ShowDialog();
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String imageBase64;
                    // The cast relies on the drawable being a BitmapDrawable, which holds after
                    // setImageBitmap in init_component.
                    Bitmap imageBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    if (imageBitmap != null) {
                        imageBase64 = bitmapToBase64(imageBitmap);
                    } else {
                        imageBase64 = "";
                    }
                    if (imageBase64.length()>0) {
                        APIService service = APIClient.getClient().create(APIService.class);
                        // The encoded image is sent with a data-URL prefix and the callfor value
                        // "UPDIMGBS64".
                        Call<ResponseProfileImage> call = service.setImage(getUserid, "UPDIMGBS64", "data:image/png;base64," + imageBase64);
                        call.enqueue(new Callback<ResponseProfileImage>() {
                            @Override
                            public void onResponse(Call<ResponseProfileImage> call, final Response<ResponseProfileImage> response) {
                                String getAuthResponse = response.body().getAuthResponse();
                                final String getAuthMessage = response.body().getAuthMessage();
                                if (getAuthResponse.equals("success")) {
                                    appDialog.HideDialog();
                                    String getImageName = response.body().getImagePath();
                                    if(getImageName.length()>0){
                                        SessionManager.getInstance(ProfileImageSaveActivity.this).setUserImage(getImageName);
                                        try {
                                            String pics = act_pis_image_name.getText().toString();
                                            File file = getOutputMediaFile(pics);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        } catch (Exception es) {

                                        }
                                        final DialogSuccess dialogSuccess = new DialogSuccess(ProfileImageSaveActivity.this, R.style.DialogCustomUi);
                                        dialogSuccess.setMesssge(getAuthMessage);
                                        dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogSuccess.dismiss();
                                                Intent i = new Intent(ProfileImageSaveActivity.this, MyProfileActivity.class);
                                                Bundle b = new Bundle();
                                                b.putString("BACK_FLAG", "NO");
                                                i.putExtras(b);
                                                startActivity(i);
                                            }
                                        });
                                        dialogSuccess.show();
                                    }else{
                                        goErrorImage();
                                    }
                                } else {
                                    appDialog.HideDialog();
                                    SwipeMessage(getAuthMessage);
                                }

                            }
                            @Override
                            public void onFailure(Call<ResponseProfileImage> call, Throwable t) {
                                appDialog.HideDialog();
                                // This path reports a different network error string from the
                                // multipart upload.
                                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            }
                        });
                    } else {
                        SwipeMessage(getString(R.string.str_crop_image_error_upload));
                    }
                }
            }, 1200);
        }catch (Exception ex){

        }
    }

    /**
     * Used both for errors and for "try new". It opens the profile screen with BACK_FLAG "NO" and
     * does not finish this activity.
     */
    private void goErrorImage(){
        Intent i = new Intent(ProfileImageSaveActivity.this, MyProfileActivity.class);
        Bundle b = new Bundle();
        b.putString("BACK_FLAG", "NO");
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        realeaseSaveImage();
        super.onDestroy();
    }
    public void onBackPressed() {
        realeaseSaveImage();
        super.onBackPressed();
    }
    public void goBackMenu(View v){
        realeaseSaveImage();
        super.goBackMenu(v);
    }

    private void realeaseSaveImage(){
        if(uploadImage!=null){
            uploadImage.recycle();
            uploadImage = null;
        }
    }

    /**
     * Compresses to JPEG at quality 75. Base64.DEFAULT wraps the output with line breaks, which
     * are sent as they are.
     */
    private String bitmapToBase64(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Same encoding as bitmapToBase64, but the caller chooses the format and quality.
     */
    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    /**
     * BitmapFactory.decodeByteArray returns null when the decoded bytes are not an image.
     */
    private Bitmap base64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    // to storage the image into a temporarily location
    private File getOutputMediaFile(String key) {
        // Builds the path as external storage root, then Android/data/<package>/RenePics/<key>;
        // for key "p1.jpg" that is .../RenePics/p1.jpg. It returns null if the folder cannot be
        // created.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/RenePics");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator + key);
    }
}
