/*
 * Lists the items passed in the launching intent's "AL" extra in a vertical RecyclerView through
 * AdapterStudentReview, under the student-review title. Users who are not logged in are sent to
 * sign-in before any layout is inflated. Exceptions during setup are reported through ErrorReport
 * with a short screen tag instead of ending the activity.
 */
package com.mirivik.examtips.Activity;

import Common.SessionManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterStudentReview;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class StudentReviewActivity extends AppBaseActivity {
    private TextView common_backonly_title;
    private RecyclerView act_student_review_rv;
    AdapterStudentReview adapterStudentReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        // finish() does not stop onCreate, so it returns before the layout is inflated.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(StudentReviewActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_student_review);

        /* Call Page Load */
        try {
            // The RecyclerView must have its layout manager before download_details attaches the
            // adapter.
            init_component();
            download_details();
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so trim() cannot throw inside the
            // handler.
            ErrorReport("Stud Review", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {
        common_backonly_title = findViewById(R.id.common_backonly_title);
        common_backonly_title.setText(getString(R.string.str_student_review));
        act_student_review_rv = findViewById(R.id.act_student_review_rv);

        LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_student_review_rv.setLayoutManager(lm);
        act_student_review_rv.setItemAnimator(new DefaultItemAnimator());
    }

    private void download_details() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            ArrayList packageItems = (ArrayList) extras.getSerializable("AL");
            // An empty list leaves the RecyclerView without an adapter, so nothing is drawn;
            // missing extras skip this step entirely.
            if(packageItems.size()>0) {
                adapterStudentReview = new AdapterStudentReview(getApplicationContext(), packageItems);
                act_student_review_rv.setAdapter(adapterStudentReview);
            }
        }
    }
}
