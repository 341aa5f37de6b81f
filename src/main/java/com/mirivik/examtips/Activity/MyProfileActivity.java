/*
 * Shows the signed-in user's profile, first from session data and then from a server request.
 * onCreate redirects to SigninActivity when the user is not logged in. Otherwise init_component
 * binds views and fills the member id, email and mobile from SessionManager, download_user_details
 * fetches the full profile through Retrofit, and init_events wires the edit and retry buttons. The
 * request's callbacks fill the name and address and store the returned list in getSetUserProfiles.
 * They also switch between the edit button on success and the retry button on any failure, and the
 * edit button hands the stored list to MyProfileEditActivity.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetUserProfile;

import ResponseModel.ResponseUserProfile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends AppBaseActivity {
    private TextView common_backonly_title;

    AppDialog appDialog;
    private TextView act_pv_name,act_pv_memberid,act_pv_housename,act_pv_city,act_pv_district,act_pv_pincode_cap,act_pv_pincode,
            act_pv_email_cap,act_pv_email,act_pv_mobile_cap,act_pv_mobile;
    private MaterialButton act_pv_button_edit,act_pv_button_try;
    private LinearLayout act_pv_pincode_block;
    /**
     * Holds the profile list from the last successful response and is null before one arrives.
     * Element 0 fills the screen, and the whole list is passed on for editing.
     */
    ArrayList<GetSetUserProfile> getSetUserProfiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the status bar white on API 21 and above; the flag is required for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.White));

        }
        // finish() does not return from onCreate, so return here to keep the layout and the
        // profile request below from running for this instance.
        if(!SessionManager.getInstance(this).isLoggedIn()){
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_profile_view);
        appDialog = new AppDialog(MyProfileActivity.this);
        try {
            // init_component must run first because the request callbacks and the listeners use
            // the views it binds. The request is enqueued before the listeners are attached, but
            // Retrofit delivers callbacks on the main thread, so none can run before onCreate
            // returns.
            init_component();
            download_user_details();
            init_events();
        } catch (Exception e) {
            // String.valueOf guards trim() against a null message; any step after the one that
            // threw is skipped.
            ErrorReport("My Prof",String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component(){
        common_backonly_title=findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_my_profile));
        act_pv_name=findViewById(R.id.act_pv_name);
        act_pv_memberid=findViewById(R.id.act_pv_memberid);
        act_pv_housename=findViewById(R.id.act_pv_housename);
        act_pv_city=findViewById(R.id.act_pv_city);
        act_pv_district=findViewById(R.id.act_pv_district);
        act_pv_pincode_cap=findViewById(R.id.act_pv_pincode_cap);
        act_pv_pincode=findViewById(R.id.act_pv_pincode);
        act_pv_email_cap=findViewById(R.id.act_pv_email_cap);
        act_pv_email=findViewById(R.id.act_pv_email);
        act_pv_mobile_cap=findViewById(R.id.act_pv_mobile_cap);
        act_pv_mobile=findViewById(R.id.act_pv_mobile);
        act_pv_button_edit=findViewById(R.id.act_pv_button_edit);
        act_pv_button_try=findViewById(R.id.act_pv_button_try);
        act_pv_pincode_block=findViewById(R.id.act_pv_pincode_block);
        // Appends separators to the caption text from the layout, so a caption "Email" becomes
        // "Email:". init_component runs only from onCreate, so each suffix is added once per
        // instance.
        act_pv_mobile_cap.setText(act_pv_mobile_cap.getText()+":");
        act_pv_email_cap.setText(act_pv_email_cap.getText()+":");
        act_pv_pincode_cap.setText(act_pv_pincode_cap.getText()+" - ");

        String Name=SessionManager.getInstance(MyProfileActivity.this).getUserDetails().getName();
        String Memberid=SessionManager.getInstance(MyProfileActivity.this).getUserDetails().getMemberId();
        String EmailId=SessionManager.getInstance(MyProfileActivity.this).getUserDetails().getEmailId();
        String Mobile=SessionManager.getInstance(MyProfileActivity.this).getUserDetails().getMobile();
        // These session values appear at once, while the name and address stay blank until a
        // successful response fills them.
        act_pv_memberid.setText(getString(R.string.str_member_id)+" "+Memberid);
        act_pv_email.setText(EmailId);
        act_pv_mobile.setText(Mobile);
    }
    private void init_events(){
        act_pv_button_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts getSetUserProfiles under the key "PL" as a Serializable. ArrayList is
                // Serializable, and its elements must be too for the bundle to be written. The
                // value is whatever the last successful response stored.
                Intent intent=new Intent(MyProfileActivity.this,MyProfileEditActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("PL",getSetUserProfiles);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        act_pv_button_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry requests again only when Utilities.isNetworkAvailable is true; otherwise
                // it shows the no-internet message and the retry button stays visible.
                if(Utilities.isNetworkAvailable(MyProfileActivity.this))
                    download_user_details();
                else
                    SwipeMessage(getResources().getString(R.string.str_nointernet));
            }
        });

    }
    private void download_user_details(){

        // Sends the trimmed session user id with the fixed value "USERPRO". The progress dialog is
        // shown before enqueue, and every callback branch below hides it.
        String UserId=SessionManager.getInstance(MyProfileActivity.this).getUserDetails().getUserId().trim();
        APIService client= APIClient.getClient().create(APIService.class);
        Call<ResponseUserProfile> call=client.getUserDetails(UserId,"USERPRO");
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseUserProfile>() {
            @Override
            public void onResponse(Call<ResponseUserProfile> call, Response<ResponseUserProfile> response) {
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error status is
                // treated like a network failure: edit is hidden and retry is shown.
                if (response.body() == null) {
                    appDialog.HideDialog();
                    act_pv_button_edit.setVisibility(View.GONE);
                    act_pv_button_try.setVisibility(View.VISIBLE);
                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                    return;
                }
                String res=response.body().getAuthResponse();
                String msg=response.body().getAuthMessage();
                // Only the exact string "success" counts; any other value hides edit, shows retry
                // and displays the server's message through SwipeMessage.
                if (res.equals("success")) {
                    getSetUserProfiles = response.body().getDatalists();
                    // Reads only element 0, so a success response must carry at least one profile.
                    // The first and last names are joined with one space, so "A" and "B" give "A
                    // B".
                    String myname = getSetUserProfiles.get(0).getFirstName() + " " + getSetUserProfiles.get(0).getLastName();
                    act_pv_name.setText(myname);
                    String HouseName=getSetUserProfiles.get(0).getHouseName();
                    String City=getSetUserProfiles.get(0).getCity();
                    String District=getSetUserProfiles.get(0).getDistrict();
                    String Pincode=getSetUserProfiles.get(0).getPin();
                    // Masked pincode when it reads as zero, otherwise show the pincode block
                    if(Pincode.length()>0 && Utilities.IntString(Pincode)==0)
                    {
                        Pincode="xxx xxx";
                    }else {
                        // Also reached for an empty pincode, because the length check fails first,
                        // so the block shows with empty text. In the masked case the block keeps
                        // its layout visibility while the text becomes "xxx xxx".
                        act_pv_pincode_block.setVisibility(View.VISIBLE);
                    }

                    act_pv_housename.setText(HouseName);
                    act_pv_city.setText(City);
                    act_pv_district.setText(District);
                    act_pv_pincode.setText(Pincode);
                    appDialog.HideDialog();
                    // The only place edit is made visible, so editing is offered only after a
                    // profile list has been stored.
                    act_pv_button_edit.setVisibility(View.VISIBLE);
                    act_pv_button_try.setVisibility(View.GONE);
                } else {
                    appDialog.HideDialog();
                    act_pv_button_edit.setVisibility(View.GONE);
                    act_pv_button_try.setVisibility(View.VISIBLE);
                    SwipeMessage(msg);
                }

            }
            @Override
            public void onFailure(Call<ResponseUserProfile> call, Throwable t) {
                appDialog.HideDialog();
                act_pv_button_edit.setVisibility(View.GONE);
                act_pv_button_try.setVisibility(View.VISIBLE);
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));

            }
        });
    }

    /**
     * A non-empty BACK_FLAG opens the dashboard chosen by IamPaid() without finishing this
     * activity; missing extras or an empty flag use the default back behavior.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String BACK_FLAG=bundle.getString("BACK_FLAG");
            if(BACK_FLAG==null || BACK_FLAG.isEmpty()){
                super.onBackPressed();
            }else{
                if(IamPaid()){
                    startActivity(new Intent(this, DashboardMainActivity.class));
                }else{
                    startActivity(new Intent(this, DashboardFreeActivity.class));
                }
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Applies the same BACK_FLAG routing to the goBackMenu click handler, falling back to
     * super.goBackMenu.
     */
    @Override
    public void goBackMenu(View v) {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String BACK_FLAG=bundle.getString("BACK_FLAG");
            if(BACK_FLAG==null || BACK_FLAG.isEmpty()){
                super.goBackMenu(v);
            }else{
                if(IamPaid()){
                    startActivity(new Intent(this, DashboardMainActivity.class));
                }else{
                    startActivity(new Intent(this, DashboardFreeActivity.class));
                }
            }
        }else{
            super.goBackMenu(v);
        }
    }
}
