/*
 * Lets a logged-in user pick an image, crop it and save the result as a JPEG before moving on to
 * ProfileImageSaveActivity. Picking starts as soon as the screen is set up, first asking for
 * camera permission when the crop library says it is needed, and a chosen URI may also wait on a
 * storage permission request before it is loaded into the CropImageView. Crop results reach
 * handleCropResult either from the view's async callback or from the library's crop activity
 * result. On success the saved file name is passed on under IMAGE and this screen finishes; on a
 * failed permission, load or crop a toast is shown and the no-image layout replaces the cropper.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import Model.GetSetBitmapImage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProfileImageActivity extends AppBaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    private RelativeLayout common_back_action_piCrop;
    private TextView common_back_action_title;
    private CropImageView mCropImageView;
    /**
     * URI held while the read-storage permission request is pending; it is loaded once that
     * permission is granted.
     */
    private Uri mCropImageUri;
    private RelativeLayout act_pi_noresult;
    private RelativeLayout act_pi_cropper;
    private MaterialButton act_pi_image_trynew;
    private MaterialButton act_pi_image_crop;
    private ArrayList<GetSetBitmapImage> getSetBitmapImages = new ArrayList<>();
    AppDialog appDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }

        /* Check login */
        if(!SessionManager.getInstance(this).isLoggedIn()){
            // Users without a session go to sign-in before the layout is set, so nothing below
            // runs.
            startActivity(new Intent(ProfileImageActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_profile_image);
        appDialog = new AppDialog(ProfileImageActivity.this);
        // Setup failures are reported through ErrorReport; if init_component throws, the picker is
        // not launched.
        try {
            init_component();
            init_events();
        } catch (Exception e){
            this.ErrorReport("Prof Image",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        common_back_action_title = (TextView) findViewById(R.id.common_back_action_title);
        common_back_action_title.setText(getString(R.string.str_change_photo));

        mCropImageView = (CropImageView) findViewById(R.id.act_pi_imageCropper);
        // Registering this activity routes async load results to onSetImageUriComplete and crop
        // results to onCropImageComplete.
        mCropImageView.setOnSetImageUriCompleteListener(ProfileImageActivity.this);
        mCropImageView.setOnCropImageCompleteListener(ProfileImageActivity.this);

        common_back_action_piCrop = (RelativeLayout) findViewById(R.id.common_back_action_piCrop);
        act_pi_noresult = (RelativeLayout) findViewById(R.id.act_pi_noresult);
        act_pi_cropper = (RelativeLayout) findViewById(R.id.act_pi_cropper);
        act_pi_image_trynew = (MaterialButton) findViewById(R.id.act_pi_image_trynew);
        act_pi_image_crop = (MaterialButton) findViewById(R.id.act_pi_image_crop);

        // Image picking starts as soon as the screen is built.
        CroperStart();
    }

    private void init_events(){
        act_pi_image_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crops in the background; the result arrives in onCropImageComplete.
                mCropImageView.getCroppedImageAsync();
            }
        });
        act_pi_image_trynew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the try-new button and the back action restart picking instead of leaving
                // the screen.
                CroperStart();
            }
        });
        common_back_action_piCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CroperStart();
            }
        });
    }
    private void CroperStart(){
        // When the library reports that camera permission must be requested explicitly, it is
        // requested on API 23 and later and picking resumes in onRequestPermissionsResult.
        if (CropImage.isExplicitCameraPermissionRequired(ProfileImageActivity.this)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE);
            }
        } else {
            CropImage.startPickImageActivity(this);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted camera permission opens the picker; a denial or an empty result, as when the
        // request is cancelled, shows the no-image layout.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                Toast.makeText(this, getString(R.string.str_error_permission_grant), Toast.LENGTH_LONG).show();
                setNoImage();
            }
        }
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE) {
            // The parked URI is loaded only if it was set and read permission was granted.
            if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setImageUri(mCropImageUri);
            } else {
                Toast.makeText(this, getString(R.string.str_error_permission_grant), Toast.LENGTH_LONG).show();
                setNoImage();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image whose URI needs storage read permission is parked in mCropImageUri until
        // the request returns; otherwise it goes straight to the cropper. A cancelled pick changes
        // nothing.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
            } else {
                setImageUri(imageUri);
            }
        }
        // Results from the library's own crop activity take the same path as crops made in the
        // view.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            handleCropResult(result);
        }
    }
    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Only a failed load changes the screen; a successful one leaves the cropper as
        // setImageUri showed it.
        if (error != null) {
            Toast.makeText(this, getString(R.string.str_image_load_failed), Toast.LENGTH_LONG).show();
            setNoImage();
        }
    }
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        handleCropResult(result);
    }
    private void handleCropResult(CropImageView.CropResult result) {
        // A result with a URI is read back through the content resolver; otherwise the in-memory
        // bitmap is used, made oval when the view crops to an oval. Either bitmap is written by
        // storeImage.
        if (result.getError() == null) {
            String imageName = "";
            Intent ProfileImageSave = new Intent(ProfileImageActivity.this, ProfileImageSaveActivity.class);
            Bundle profileImageView = new Bundle();
            if(result.getUri() != null){
                try {
                    Bitmap mIcon1 = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    if(mIcon1 != null) {
                        imageName = storeImage(mIcon1);
                    }
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.str_image_crop_failed), Toast.LENGTH_LONG).show();
                }
            } else  {
                Bitmap bitmapImage = null;
                if(mCropImageView.getCropShape() == CropImageView.CropShape.OVAL){
                    bitmapImage = CropImage.toOvalBitmap(result.getBitmap());
                } else {
                    bitmapImage = result.getBitmap();
                }
                if(bitmapImage != null){
                    imageName = storeImage(bitmapImage);
                }
            }
            // Only a real file name moves on: empty means no bitmap or a failed read, and ERROR
            // means storeImage failed and already showed a toast; in both cases the screen stays
            // as it is.
            if(imageName.length() > 0 && !imageName.equals("ERROR")) {
                if(mCropImageView != null) {
                    // Listeners are cleared before leaving so no late load or crop callback
                    // reaches this finishing activity.
                    mCropImageView.setOnSetImageUriCompleteListener(null);
                    mCropImageView.setOnCropImageCompleteListener(null);
                }
                profileImageView.putString("IMAGE", imageName);
                ProfileImageSave.putExtras(profileImageView);
                finish();
                startActivity(ProfileImageSave);
            }
        } else {
            Toast.makeText(this, getString(R.string.str_image_crop_failed), Toast.LENGTH_LONG).show();
            setNoImage();
        }
    }

    public void setImageUri(Uri imageUri) {
        // Shows the cropper and the back action, then loads the image asynchronously; load errors
        // arrive in onSetImageUriComplete.
        act_pi_cropper.setVisibility(View.VISIBLE);
        act_pi_noresult.setVisibility(View.GONE);
        common_back_action_piCrop.setVisibility(View.VISIBLE);
        mCropImageView.setImageUriAsync(imageUri);
    }
    private void setNoImage(){
        // Fallback layout for the permission, load and crop failure paths, with the back action
        // hidden.
        act_pi_noresult.setVisibility(View.VISIBLE);
        act_pi_cropper.setVisibility(View.GONE);
        common_back_action_piCrop.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both listeners so async work still running does not call into the destroyed
        // activity.
        if(mCropImageView != null) {
            mCropImageView.setOnSetImageUriCompleteListener(null);
            mCropImageView.setOnCropImageCompleteListener(null);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private String bitmapToBase64(Bitmap bmp) {
        // Encodes the bitmap as JPEG at quality 75 and returns it as Base64 text; Base64.DEFAULT
        // inserts line breaks into the output.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
    private File getOutputMediaFile(String ImageName){
        // Builds a path under the app's folder in external storage, creating the RenePics
        // directory if missing, and returns null only when it cannot be created. The file itself
        // is not created here.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/RenePics");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                return null;
            }
        }
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + ImageName);
        return mediaFile;
    }
    private String storeImage(Bitmap image) {
        File pictureFile;
        // Returns ERROR unless the JPEG at quality 75 was fully written and closed; each failure
        // also shows a toast.
        String imageName = "ERROR";
        // The name carries the time only to the minute, in the pattern R_ddMMyyyy_HHmm.jpg, so two
        // saves within the same minute write to the same file and the later one replaces the
        // earlier.
        String fileName = "R_"+ new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date())+".jpg";
        pictureFile = getOutputMediaFile(fileName);
        // The storage directory could not be created
        if (pictureFile == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_file_not_found), Toast.LENGTH_SHORT).show();
            return imageName;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.close();
            imageName = fileName;
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_file_not_found), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_error_accessing_file), Toast.LENGTH_SHORT).show();
        }
        return imageName;
    }
}
