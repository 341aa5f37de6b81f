/*
 * Shows the signed-in user's account screen: the name, member id and photo from SessionManager,
 * plus tiles that open the profile, transactions, progress card, course, password and help
 * screens, share a link or open a web page. onCreate sends users who are not logged in to
 * SigninActivity and stops there. Otherwise it inflates the layout, binds views in init_component,
 * attaches listeners in init_events and schedules ShowFlashMessage. init_events must follow
 * init_component because each listener is set on a field that method fills. Back navigation
 * depends on a BACK_FLAG extra in the launching intent.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountActivity extends AppBaseActivity  {
    private TextView common_backonly_title;
    AppDialog appDialog;
    /**
     * These view fields are filled once by init_component and read by init_events, so they stay
     * null until init_component has run.
     */
    private TextView act_myaccount_name,act_myaccount_memberid;
    private CircleImageView act_myaccount_image;
    private CardView act_myaccount_shareapp,act_myaccount_join;
    private RelativeLayout act_myaccount_lnk_myprofile,act_myaccount_lnk_transaction,
                    act_myaccount_lnk_progresscard,act_myaccount_lnk_mycourse,
                    act_myaccount_lnk_password,act_myaccount_lnk_help;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // finish() does not return from onCreate, so return here to keep the layout and listeners
        // below from being built for this instance.
        if(!SessionManager.getInstance(this).isLoggedIn()){
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_myaccount);
        appDialog = new AppDialog(MyAccountActivity.this);
        // An exception from init_component or init_events, such as a null session field reaching
        // trim(), is passed to ErrorReport instead of crashing, but every later step in this block
        // is skipped, including the delayed flash message.
        try {
            init_component();
            init_events();

            // A Handler built without arguments binds to the current thread's looper, the main
            // thread in onCreate, so ShowFlashMessage runs there about 500 ms later, after
            // onCreate has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                   ShowFlashMessage();
                }
            }, 500);


        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so trim() cannot
            // throw here.
            ErrorReport("My Account", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {
        common_backonly_title=(TextView)findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_menu_myaccount));
        act_myaccount_name=(TextView)findViewById(R.id.act_myaccount_name);
        act_myaccount_memberid=(TextView)findViewById(R.id.act_myaccount_memberid);
        act_myaccount_image=(CircleImageView)findViewById(R.id.act_myaccount_image);
        act_myaccount_shareapp=(CardView) findViewById(R.id.act_myaccount_shareapp);
        act_myaccount_join=(CardView)findViewById(R.id.act_myaccount_join);
        act_myaccount_lnk_myprofile=(RelativeLayout)findViewById(R.id.act_myaccount_lnk_myprofile);
        act_myaccount_lnk_transaction=(RelativeLayout)findViewById(R.id.act_myaccount_lnk_transaction);
        act_myaccount_lnk_progresscard=(RelativeLayout)findViewById(R.id.act_myaccount_lnk_progresscard);
        act_myaccount_lnk_mycourse=(RelativeLayout)findViewById(R.id.act_myaccount_lnk_mycourse);
        act_myaccount_lnk_password=(RelativeLayout)findViewById(R.id.act_myaccount_lnk_password);
        act_myaccount_lnk_help=(RelativeLayout)findViewById(R.id.act_myaccount_lnk_help);

        // Each value is fetched again through SessionManager.getInstance; the member id is shown
        // after the str_member_id label and one space.
        String MyName=SessionManager.getInstance(MyAccountActivity.this).getUserDetails().getName().trim();
        String MemberId=SessionManager.getInstance(MyAccountActivity.this).getUserDetails().getMemberId().trim();
        String MyUserImage=SessionManager.getInstance(MyAccountActivity.this).getUserDetails().getImage().trim();
        act_myaccount_name.setText(MyName);
        act_myaccount_memberid.setText(getString(R.string.str_member_id)+" "+MemberId);
        // Picasso loads asynchronously: app_nobg24 shows while loading and app_nouser80px replaces
        // it if the load fails; the URL comes from the inherited getMyImage.
        String urlPath=getMyImage();
        Picasso.get()
                .load(urlPath)
                .error(R.drawable.app_nouser80px)
                .placeholder(R.drawable.app_nobg24)
                .into(act_myaccount_image);

        SessionManager.getInstance(MyAccountActivity.this).getLoginMode();

    }
    private void init_events(){
        act_myaccount_shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends api_config.APP_URL as plain text to whichever app handles ACTION_SEND.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, api_config.APP_URL);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

        act_myaccount_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resolveActivity returns null when no installed app can view the URL, and in that
                // case the tap does nothing.
                Uri webpage = Uri.parse(api_config.ACADEMIA_URL);
                Intent myWebLink = new Intent(Intent.ACTION_VIEW,webpage);
                if (myWebLink.resolveActivity(getPackageManager()) != null) {
                    startActivity(myWebLink);
                }
            }
        });
        act_myaccount_lnk_myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyAccountActivity.this,MyProfileActivity.class));
            }
        });

        act_myaccount_lnk_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyAccountActivity.this,TransactionsActivity.class));
            }
        });
        act_myaccount_lnk_progresscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paid state is read on every tap, so a change applies to the next tap; when
                // IamPaid() is false, BecomePaid() runs and no screen is started here.
                boolean IsPaid=IamPaid();
                if(!IsPaid)
                    BecomePaid();
                else
                    startActivity(new Intent(MyAccountActivity.this, ProgressCardActivity.class));
            }
        });
        act_myaccount_lnk_mycourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same per-tap paid check as the progress card, leading to CourseProfileActivity.
                boolean IsPaid=IamPaid();
                if(!IsPaid)
                    BecomePaid();
                else
                    startActivity(new Intent(MyAccountActivity.this, CourseProfileActivity.class));
            }
        });
        act_myaccount_lnk_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyAccountActivity.this,ChangePasswordActivity.class));
            }
        });
        act_myaccount_lnk_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyAccountActivity.this, HelpActivity.class));
            }
        });
    }


    /**
     * With no extras, or a null or empty BACK_FLAG, the default back behavior runs. Any non-empty
     * BACK_FLAG, for example "1", opens DashboardMainActivity when IamPaid() is true and
     * DashboardFreeActivity otherwise. That path calls neither super nor finish, so this screen
     * stays on the back stack beneath the dashboard.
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
     * Applies the same BACK_FLAG routing as onBackPressed to the goBackMenu click handler, falling
     * back to super.goBackMenu.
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
