/*
 * Loads the details of a course on sale and shows them, or an error fragment when loading fails.
 * onCreate checks the login, binds the views, starts download_details or shows the no-internet
 * fragment, and then attaches the review and join handlers. The reply is kept in courseNewDetails,
 * which fills the picture, the content list, the demo list and the review button, and which the
 * review button reads when tapped. The error fragments and the content layout are kept opposite in
 * visibility, and TryInternetAgain and TryAgain run the load again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetVideoLists;

import ResponseModel.ResponseCourseNewDetails;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterCourseNewContent;
import com.mirivik.examtips.Adapter.AdapterVideoDemo;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of a course on sale: its picture, content sections, demo videos (VideoPlayerDemoActivity)
 * and student reviews (StudentReviewActivity), with the join button that opens
 * CourseNewJoinActivity. Extras: "CourseId", "Title", "Caption".
 */
public class CourseNewDetailActivity extends AppBaseActivity {

    /**
     * Holds the error fragment; shown only while act_course_new_detail is hidden.
     */
    private FrameLayout act_course_new_detail_fragment;
    private LinearLayout act_course_new_detail, act_course_new_detail_demo;
    private TextView common_backonly_title, act_course_new_detail_caption;
    private ImageView act_course_new_detail_image;
    private RecyclerView act_course_new_detail_content_rv, act_course_new_detail_demo_rv;
    private MaterialButton act_course_new_detail_review, act_course_new_detail_join;
    /**
     * The whole successful reply, kept so the review button can pass its reviews on; it stays null
     * until a load succeeds.
     */
    private ResponseCourseNewDetails courseNewDetails;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and up the status bar takes the WelcomeTop colour and keeps it on this screen,
        // whichever view is showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        // Without a session the sign-in screen opens and this one finishes; the return stops the
        // layout from being set up.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(CourseNewDetailActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_course_new_detail);
        appDialog = new AppDialog(this);
        // Exceptions during setup are reported under "Course New Detail"; String.valueOf turns a
        // null message into "null" before trimming.
        try {
            init_component();
            // The load is only started when a network is found; the handlers below are attached in
            // both cases.
            if (Utilities.isNetworkAvailable(this))
                download_details();
            else
                IsNoInternet();

            init_events();
        } catch (Exception ex) {
            ErrorReport("Course New Detail", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_course_new_detail_fragment = findViewById(R.id.act_course_new_detail_fragment);
        act_course_new_detail = findViewById(R.id.act_course_new_detail);
        act_course_new_detail_demo = findViewById(R.id.act_course_new_detail_demo);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_course_new_detail_caption = findViewById(R.id.act_course_new_detail_caption);
        act_course_new_detail_image = findViewById(R.id.act_course_new_detail_image);
        act_course_new_detail_review = findViewById(R.id.act_course_new_detail_review);
        act_course_new_detail_join = findViewById(R.id.act_course_new_detail_join);

        act_course_new_detail_content_rv = findViewById(R.id.act_course_new_detail_content_rv);
        act_course_new_detail_content_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        act_course_new_detail_demo_rv = findViewById(R.id.act_course_new_detail_demo_rv);
        // Demo videos scroll sideways, while the content sections scroll vertically.
        act_course_new_detail_demo_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void init_events() {
        act_course_new_detail_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The reviews go to StudentReviewActivity as one serializable list under "AL".
                bundle.putSerializable("AL", courseNewDetails.getReviewdata());
                Intent intent = new Intent(CourseNewDetailActivity.this, StudentReviewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        act_course_new_detail_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CourseNewJoinActivity reads the same three keys this screen was given.
                Intent intent = new Intent(CourseNewDetailActivity.this, CourseNewJoinActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        });
    }

    private void download_details() {
        // With no extras nothing loads and no dialog shows.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Title and caption come straight from the extras, so they show before the server
            // answers.
            common_backonly_title.setText(extras.getString("Title"));
            act_course_new_detail_caption.setText(extras.getString("Caption"));

            // Final so the demo click handler inside the callback can pass it to the demo player.
            final String CourseId = extras.getString("CourseId");
            String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            // The request sends the trimmed user id, the fixed action "NEWCRSDETAILS" and the
            // course id.
            Call<ResponseCourseNewDetails> call = APIClient.getClient().create(APIService.class).getCourseNewDetails(UserId, "NEWCRSDETAILS", CourseId);
            appDialog.ShowDialog();
            call.enqueue(new Callback<ResponseCourseNewDetails>() {
                @Override
                public void onResponse(Call<ResponseCourseNewDetails> call, Response<ResponseCourseNewDetails> response) {
                    // A null body, which Retrofit gives for an error status or a reply it could
                    // not convert, shows the generic network message.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                        return;
                    }
                    // Any AuthResponse other than "success" shows the server's AuthMessage
                    // instead.
                    if (response.body().getAuthResponse().equals("success")) {
                        courseNewDetails = response.body();
                        // Only the first datalists entry supplies the picture; with an empty list
                        // the image view keeps what the layout gives it.
                        if (courseNewDetails.getDatalists().size() > 0) {
                            // The image path from the server is appended to SITE_URL; the yellow
                            // gradient shows while loading and again if loading fails.
                            Picasso.get().load(api_config.SITE_URL + courseNewDetails.getDatalists().get(0).getImage())
                                    .error(R.drawable.gradient_yellow)
                                    .placeholder(R.drawable.gradient_yellow)
                                    .into(act_course_new_detail_image);
                        }
                        act_course_new_detail_content_rv.setAdapter(new AdapterCourseNewContent(CourseNewDetailActivity.this, courseNewDetails.getContentdata()));

                        // The demo block shows only when there is at least one demo video.
                        act_course_new_detail_demo.setVisibility(courseNewDetails.getDemovideo().size() > 0 ? View.VISIBLE : View.GONE);
                        act_course_new_detail_demo_rv.setAdapter(new AdapterVideoDemo(CourseNewDetailActivity.this, courseNewDetails.getDemovideo(), new AdapterVideoDemo.OnItemClickListener() {
                            @Override
                            public void onItemClick(GetSetVideoLists item) {
                                // The tapped demo is wrapped in a one-item list, with the course
                                // id and this screen's title.
                                ArrayList<GetSetVideoLists> listItems = new ArrayList<>();
                                listItems.add(item);
                                Bundle bundle = new Bundle();
                                bundle.putString("CourseId", CourseId);
                                bundle.putString("Title", common_backonly_title.getText().toString());
                                bundle.putSerializable("AL", listItems);
                                Intent intent = new Intent(CourseNewDetailActivity.this, VideoPlayerDemoActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }));

                        // The review button is hidden when the course has no reviews.
                        act_course_new_detail_review.setVisibility(courseNewDetails.getReviewdata().size() > 0 ? View.VISIBLE : View.GONE);

                        // Content becomes visible only once all parts are filled, and the dialog
                        // closes last.
                        act_course_new_detail_fragment.setVisibility(View.GONE);
                        act_course_new_detail.setVisibility(View.VISIBLE);
                        appDialog.HideDialog();
                    } else {
                        // The no-data fragment is put in place before the dialog closes, the
                        // reverse of the other error paths.
                        IsNoData("Whoops!", response.body().getAuthMessage(), "Continue");
                        appDialog.HideDialog();
                    }
                }

                @Override
                public void onFailure(Call<ResponseCourseNewDetails> call, Throwable t) {
                    // A failed call, such as no connection or a timeout, ends the same way as a
                    // null body.
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }
            });
        }
    }

    private void IsNoInternet() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        transaction.replace(R.id.act_course_new_detail_fragment, new FragmentErrorNoInternet());
        transaction.commitAllowingStateLoss();
        act_course_new_detail_fragment.setVisibility(View.VISIBLE);
        act_course_new_detail.setVisibility(View.GONE);
    }

    /**
     * Title, Message and Button are passed to the no-data fragment as arguments under the same
     * keys.
     */
    private void IsNoData(String Title, String Message, String Button) {
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Button);
        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any earlier error fragment, so failures never stack.
        transaction.replace(R.id.act_course_new_detail_fragment, fragment);
        transaction.commitAllowingStateLoss();
        act_course_new_detail_fragment.setVisibility(View.VISIBLE);
        act_course_new_detail.setVisibility(View.GONE);
    }

    /**
     * Retries only with a network; otherwise a short message shows and the no-internet screen
     * stays.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this))
            download_details();
        else
            SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    /**
     * Retries without checking the network; a failed call brings back the no-data screen.
     */
    public void TryAgain() {
        download_details();
    }
}
