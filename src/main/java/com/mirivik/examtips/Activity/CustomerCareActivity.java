/*
 * Shows fixed customer-care contact details taken from string resources, and opens map directions
 * when the map image is tapped. onCreate sends users without a session to sign-in, then binds the
 * views and the single click handler. Nothing is downloaded, so init_component shows the content
 * layout and hides the error container straight away. Exceptions during setup are passed to
 * ErrorReport with their message.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirivik.examtips.R;

import java.util.Locale;

public class CustomerCareActivity extends AppBaseActivity {

    //FrameLayout
    private FrameLayout act_cus_care_fragment;
    //LinearLayout
    private LinearLayout act_cus_care;
    //ImageView
    private ImageView act_cus_care_map;
    //TextView
    private TextView act_cus_care_address,act_cus_care_officeno,act_cus_care_cc,
            act_cus_care_complaint,act_cus_care_admission,common_backonly_title;

    AppDialog appDialog;

    /**
     * The session check comes before setContentView; finish plus return skips the rest of setup
     * for logged-out users.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        if (!SessionManager.getInstance(this).isLoggedIn()) {
            Intent logoutIntent = new Intent(this, SigninActivity.class);
            startActivity(logoutIntent);
            finish();
            return;
        }

        setContentView(R.layout.activity_customer_care);
        appDialog = new AppDialog(CustomerCareActivity.this);
        try {
            init_component();
            Utilities.isNetworkAvailable(this);
            init_events();
        } catch (Exception e) {
            ErrorReport("Customer Care", String.valueOf(e.getMessage()).trim());
        }
    }

    @SuppressLint("SetTextI18n")
    private void init_component() {
        act_cus_care_fragment = findViewById(R.id.act_cus_care_fragment);
        act_cus_care = findViewById(R.id.act_cus_care);

        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_side_customercare));

        act_cus_care_map = findViewById(R.id.act_cus_care_map);

        act_cus_care_address = findViewById(R.id.act_cus_care_address);
        act_cus_care_officeno = findViewById(R.id.act_cus_care_officeno);
        act_cus_care_cc = findViewById(R.id.act_cus_care_cc);
        act_cus_care_complaint = findViewById(R.id.act_cus_care_complaint);
        act_cus_care_admission = findViewById(R.id.act_cus_care_admission);

       // The company name is bolded and followed by a line break, then the address, all rendered
       // through Html.fromHtml.
       String companyPlace = "<b>"+getString(R.string.str_cc_company)+"</b>"+"<br/>";
       String finalString = companyPlace + getString(R.string.str_cc_address);

        // The overload taking a mode flag exists only from API 24; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            act_cus_care_address.setText(Html.fromHtml(finalString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            act_cus_care_address.setText(Html.fromHtml(finalString));
        }


        act_cus_care_officeno.setText(getString(R.string.str_cc_office_no));
        act_cus_care_cc.setText(getString(R.string.str_cc_care_no));
        act_cus_care_complaint.setText(getString(R.string.str_cc_complaint_no));
        act_cus_care_admission.setText(getString(R.string.str_cc_admission_no));
        act_cus_care_fragment.setVisibility(View.GONE);
        act_cus_care.setVisibility(View.VISIBLE);

    }

    private void init_events() {

        // Tries the maps app first, then any app that handles the same URI, and shows a toast only
        // when neither can start.
        act_cus_care_map.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Locale.ENGLISH keeps a period as the decimal separator; in some locales %f would
                // print commas and break the coordinate pair.
                String uri =  String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", 9.420606,76.478113, "PSC EXAM TIPS");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                // Pinning the package makes startActivity throw ActivityNotFoundException when the
                // maps app is not installed, which triggers the fallback.
                intent.setPackage("com.google.android.apps.maps");
                try{
                    startActivity(intent);
                }catch(ActivityNotFoundException ex){
                    try{
                        // The fallback intent has no package, so the system may resolve it to any
                        // viewer, such as a browser.
                        Intent is = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(uri));
                        startActivity(is);
                    } catch(ActivityNotFoundException innerEx){
                        Toast.makeText(getApplicationContext(),getString(R.string.str_install_map_apps), Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

    }
}
