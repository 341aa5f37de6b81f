/*
 * Lets a signed-in user edit name and address fields and save them to the server. onCreate sends
 * signed-out users to SigninActivity. init_component then fills the form from the first
 * GetSetUserProfile in the "PL" extra, and init_events wires the save and image buttons. A save
 * validates every field, checks connectivity, then save_details posts the values with action
 * "USEREDTPRO"; on "success" it stores the first name in the session and offers a return to
 * MyProfileActivity. The system back key, title-bar back and Cancel all read the launching
 * intent's BACK_FLAG to choose between a dashboard and the default back behaviour.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetUserProfile;

import ResponseModel.ResponseCommon;

import Validation.TextInput;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileEditActivity extends AppBaseActivity {

    private TextView common_backonly_title;
    private CircleImageView act_ep_image;
    private TextView act_ep_image_edit;
    /**
     * Form fields, filled from the "PL" extra in init_component and read back trimmed when Save is
     * tapped.
     */
    private TextInputEditText act_pe_firstname,act_pe_lastname,act_pe_housename,act_pe_city,act_pe_district,act_pe_pincode;
    private MaterialButton act_pe_save;
    /**
     * Progress dialog shown while the save request is in flight and hidden in every callback
     * branch.
     */
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour call exists only from Lollipop, so older versions keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));
        }
        // Checked before setContentView so a signed-out user never sees the form; finish plus
        // return stop the rest of onCreate, which needs the session's user details.
        if(!SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, SigninActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_edit);
        appDialog = new AppDialog(this);
        // An exception while binding or filling the form is reported under "My Prof Edt" instead
        // of crashing; if init_component throws, init_events is skipped and the buttons get no
        // listeners.
        try{
            init_component();
            init_events();
        }catch (Exception e){
            ErrorReport("My Prof Edt",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_edit_profile));
        act_ep_image = findViewById(R.id.act_ep_image);
        act_ep_image_edit = findViewById(R.id.act_ep_image_edit);
        act_pe_firstname = findViewById(R.id.act_pe_firstname);
        act_pe_lastname = findViewById(R.id.act_pe_lastname);
        act_pe_housename = findViewById(R.id.act_pe_housename);
        act_pe_city = findViewById(R.id.act_pe_city);
        act_pe_district = findViewById(R.id.act_pe_district);
        act_pe_pincode = findViewById(R.id.act_pe_pincode);
        act_pe_save = findViewById(R.id.act_pe_save);
        SessionManager.getInstance(this).getUserImage();
        // Picasso shows app_nobg24 while the picture loads and app_nouser80px if the load fails.
        String ModImgUrl = getMyImage();
        Picasso.get()
                .load(ModImgUrl)
                .error(R.drawable.app_nouser80px)
                .placeholder(R.drawable.app_nobg24)
                .into(act_ep_image);
        // List from App Bundle...
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            // Expects a non-empty list under "PL"; only element 0 is used to fill the form.
            ArrayList<GetSetUserProfile> draftlist = (ArrayList<GetSetUserProfile>) bundle.getSerializable("PL");
            act_pe_firstname.setText(draftlist.get(0).getFirstName());
            act_pe_lastname.setText(draftlist.get(0).getLastName());
            act_pe_housename.setText(draftlist.get(0).getHouseName());
            act_pe_city.setText(draftlist.get(0).getCity());
            act_pe_district.setText(draftlist.get(0).getDistrict());
            String pincode = draftlist.get(0).getPin();
            // The stored pin is shown only when Utilities.IntString gives a value above zero;
            // otherwise the field is set blank and the user must type a pin before saving.
            if (Utilities.IntString(pincode) > 0){
                act_pe_pincode.setText(pincode);
            }else{
                act_pe_pincode.setText("");
            }
        }else {
            // Without extras there is no profile to edit, so MyProfileActivity is opened with
            // BACK_FLAG "NO"; this activity is not finished here.
            Intent intent = new Intent(this, MyProfileActivity.class);
            Bundle bext = new Bundle();
            bext.putString("BACK_FLAG", "NO");
            intent.putExtras(bext);
            startActivity(intent);
        }
    }

    private void init_events() {
        act_pe_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstname = act_pe_firstname.getText().toString().trim();
                String lastname = act_pe_lastname.getText().toString().trim();
                String housename = act_pe_housename.getText().toString().trim();
                String city = act_pe_city.getText().toString().trim();
                String district = act_pe_district.getText().toString().trim();
                String pincode = act_pe_pincode.getText().toString().trim();
                TextInput input = new TextInput();
                // isValid becomes true only through a non-empty first name, and every later check
                // can only set it false, so it ends true only when all six fields pass. Each
                // failure appends its own <p> paragraph, so one message lists every problem.
                boolean isValid =false;
                String errorMessage = "";
                if(firstname.isEmpty()){
                    isValid = false;
                    errorMessage += "<p>"+getString(R.string.str_first_name_blank)+"</p>";
                }else{
                    isValid = true;
                }
                if(lastname.isEmpty()){
                    isValid = false;
                    errorMessage += "<p>"+getString(R.string.str_last_name_blank)+"</p>";
                }
                if(housename.isEmpty()){
                    isValid = false;
                    errorMessage += "<p>"+getString(R.string.str_house_address_blank)+"</p>";
                }
                if(city.isEmpty()){
                    isValid = false;
                    errorMessage += "<p>"+getString(R.string.str_city_blank)+"</p>";
                }
                if(district.isEmpty()){
                    isValid = false;
                    errorMessage += "<p>"+getString(R.string.str_district_blank)+"</p>";
                }
                if(pincode.isEmpty()){
                    isValid = false;
                    errorMessage += "<p>"+getString(R.string.str_pincode_blank)+"</p>";
                }else{
                    // Only the length is checked here, not the characters: "682001" passes, while
                    // "68200" or "6820011" fails.
                    if(pincode.length() != 6){
                        isValid = false;
                        errorMessage += "<p>"+getString(R.string.str_invalid_pincode)+"</p>";
                    }
                }
                if(!isValid){
                    SwipeMessage(errorMessage);
                }else{
                    // Connectivity is checked only after validation, so invalid input reports its
                    // field errors even when offline.
                    if (Utilities.isNetworkAvailable(MyProfileEditActivity.this)) {
                       save_details(firstname,lastname,housename,city,district,pincode);
                    } else {
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });

        act_ep_image_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and its edit label both open ProfileImageActivity without finishing
                // this activity, which stays on the back stack.
                Intent intent = new Intent(MyProfileEditActivity.this,ProfileImageActivity.class);
                startActivity(intent);
            }
        });

        act_ep_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileEditActivity.this,ProfileImageActivity.class);
                startActivity(intent);
            }
        });
    }


    private void save_details(String firstname,String lastname,String housename,String city,String district,String pincode) {
        // The user id comes from the session, whose presence onCreate's login check established;
        // it is trimmed before being sent.
        String userid = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
       // Processing request
        Call<ResponseCommon> call = APIClient.getClient().create(APIService.class)
                .setUserDetails(userid,"USEREDTPRO",firstname,lastname,housename,city,district,pincode);
        // Shown before the call is queued; each branch of both callbacks hides it before showing
        // any message or dialog.
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                // A missing body or missing auth response is treated like onFailure and shows the
                // network error message.
                if (response.body() == null || response.body().getAuthResponse() == null) {
                    appDialog.HideDialog();
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String status = response.body().getAuthResponse();
                String messsge = response.body().getAuthMessage();
                // Compared exactly, so "Success" or any other value takes the else branch and
                // shows the server's message.
                if (status.equals("success")) {
                    // Only the first name is stored as the session's full name.
                    SessionManager.getInstance(getApplicationContext()).setUserFullName(firstname);
                    appDialog.HideDialog();
                    DialogSuccess dialogSuccess = new DialogSuccess(MyProfileEditActivity.this, R.style.DialogCustomUi);
                    dialogSuccess.setMesssge(messsge);
                    // Continue dismisses the dialog and opens MyProfileActivity with BACK_FLAG
                    // "NO"; this activity is not finished.
                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogSuccess.dismiss();
                            Intent intent = new Intent(MyProfileEditActivity.this, MyProfileActivity.class);
                            Bundle bext = new Bundle();
                            bext.putString("BACK_FLAG", "NO");
                            intent.putExtras(bext);
                            startActivity(intent);
                        }
                    });
                    dialogSuccess.show();

                }else {
                    appDialog.HideDialog();
                    SwipeMessage(messsge);
                }
            }
            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));

            }
        });
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null) {
            String backflag = bundle.getString("BACK_FLAG");
            if (backflag != null) {
                if(!backflag.isEmpty()) {
                    if(IamPaid()){
                        Intent intent = new Intent(this, DashboardMainActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, DashboardFreeActivity.class);
                        startActivity(intent);
                    }
                }else{
                    super.onBackPressed();
                }
            }else{
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public void goBackMenu(View view) {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null) {
            String backflag = bundle.getString("BACK_FLAG");
            if (backflag != null) {
                if(!backflag.isEmpty()) {
                    if(IamPaid()){
                        Intent intent = new Intent(this, DashboardMainActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, DashboardFreeActivity.class);
                        startActivity(intent);
                    }
                }else{
                    super.goBackMenu(view);
                }
            }else{
                super.goBackMenu(view);
            }
        }else {
            super.goBackMenu(view);
        }
    }

    /**
     * Applies the same BACK_FLAG rule. Its fallback calls onBackPressed, which re-reads the flag
     * and reaches super.onBackPressed in those same cases, so Cancel behaves like the back key.
     */
    public void Cancel(View view) {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null) {
            String backflag = bundle.getString("BACK_FLAG");
            if (backflag != null) {
                if(!backflag.isEmpty()) {
                    if(IamPaid()){
                        Intent intent = new Intent(this, DashboardMainActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(this, DashboardFreeActivity.class);
                        startActivity(intent);
                    }
                }else{
                    onBackPressed();
                }
            }else{
                onBackPressed();
            }
        }else {
            onBackPressed();
        }
    }
}
