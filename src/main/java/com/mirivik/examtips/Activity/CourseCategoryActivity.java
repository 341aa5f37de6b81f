/*
 * Loads one day of a course from the server and fills this screen with it, or swaps in an error
 * fragment when that fails. onCreate checks the login, binds the views, then calls either
 * download_category or IsNoInternet, and sets the click handlers last. The server's reply fills
 * two lists and, through ShowDetails, the courseDetails field that the revision video and audio
 * buttons read when tapped. IsNoData and IsNoInternet put an error fragment in
 * act_course_cat_fragment and hide the content; a successful load reverses that, and
 * TryInternetAgain and TryAgain start the load again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetCourseDetails;
import Model.GetSetVideoLists;

import ResponseModel.ResponseCourseCategory;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterCourseCategory;
import com.mirivik.examtips.Adapter.AdapterCourseRevision;
import com.mirivik.examtips.BottomSheet.BottomSheetAudioPlayer;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One day of a course: its categories (each opens CourseTopicActivity), its revision days, the
 * revision video and audio, and the doors to the day's model exam and to the previous classes.
 * Extras: "CourseId", "TopicId", "Title", "Route" ("DC" or "PC", handed on to the topic screen)
 * and an optional "BACK_FLAG".
 */
public class CourseCategoryActivity extends AppBaseActivity {

    /**
     * Holds either the no-internet or the no-data fragment; it and act_course_cat are kept
     * opposite, one visible and the other gone.
     */
    private FrameLayout act_course_cat_fragment;
    private LinearLayout act_course_cat, act_course_cat_revision;
    private RecyclerView act_course_cat_rv, act_course_cat_revision_rv;
    private TextView common_backonly_title, act_course_cat_day, act_course_cat_validity, act_course_cat_notice;
    private MaterialButton act_course_cat_model, act_course_cat_previous, act_course_cat_rev_video, act_course_cat_rev_audio;
    /**
     * Set only by ShowDetails after a successful load; the revision video and audio buttons read
     * their file paths and titles from it.
     */
    private GetSetCourseDetails courseDetails;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep their default bar;
        // white here matches the content view, while the error screens switch it to WelcomeTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // Without a session the sign-in screen opens and this one finishes; the return keeps the
        // layout and views from ever being set up.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(CourseCategoryActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_course_category);
        appDialog = new AppDialog(CourseCategoryActivity.this);
        // Any exception during setup is reported instead of crashing; String.valueOf turns a null
        // message into the text "null", so trim never fails.
        try {
            init_component();

            // The load is only tried when a network is found; otherwise the no-internet fragment
            // shows right away, though the click handlers below are still attached.
            if (Utilities.isNetworkAvailable(this))
                download_category();
            else
                IsNoInternet();

            init_events();
        } catch (Exception ex) {
            ErrorReport("Course Category", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_course_cat_fragment = findViewById(R.id.act_course_cat_fragment);
        act_course_cat = findViewById(R.id.act_course_cat);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_course_cat_day = findViewById(R.id.act_course_cat_day);
        act_course_cat_validity = findViewById(R.id.act_course_cat_validity);
        act_course_cat_notice = findViewById(R.id.act_course_cat_notice);
        act_course_cat_model = findViewById(R.id.act_course_cat_model);
        act_course_cat_previous = findViewById(R.id.act_course_cat_previous);
        act_course_cat_rev_video = findViewById(R.id.act_course_cat_rev_video);
        act_course_cat_rev_audio = findViewById(R.id.act_course_cat_rev_audio);
        act_course_cat_revision = findViewById(R.id.act_course_cat_revision);

        act_course_cat_rv = findViewById(R.id.act_course_cat_rv);
        // Both lists scroll vertically in normal order; the adapters are attached later, once the
        // server replies.
        act_course_cat_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        act_course_cat_revision_rv = findViewById(R.id.act_course_cat_revision_rv);
        act_course_cat_revision_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void init_events() {
        act_course_cat_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen's extras must hold CourseId and TopicId; they are passed on to the
                // model exam under the new keys ExamCourseId and ExamTopicId.
                Bundle extras = getIntent().getExtras();
                Bundle bundle = new Bundle();
                bundle.putString("ExamCourseId", extras.getString("CourseId"));
                bundle.putString("ExamTopicId", extras.getString("TopicId"));
                Intent intent = new Intent(CourseCategoryActivity.this, ModelExamActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        act_course_cat_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Previous classes need only the course, sent under the key CourseIdPrevious.
                bundle.putString("CourseIdPrevious", getIntent().getExtras().getString("CourseId"));
                Intent intent = new Intent(CourseCategoryActivity.this, PreviousClassActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        act_course_cat_rev_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The revision video has only a title and a path, so it plays as a one-item list.
                ArrayList<GetSetVideoLists> listItems = new ArrayList<>();
                listItems.add(new GetSetVideoLists("", courseDetails.getRevVideoTitle(), courseDetails.getRevVideo(), "", "", "0"));
                Bundle bundle = new Bundle();
                // The player gets this screen's title and an empty CategoryId, whereas the topic
                // screen passes its own category.
                bundle.putString("Title", common_backonly_title.getText().toString());
                bundle.putString("CategoryId", "");
                bundle.putSerializable("AL", listItems);
                Intent intent = new Intent(CourseCategoryActivity.this, VideoPlayerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        act_course_cat_rev_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The bottom sheet plays the file named in its arguments; "Audio" is the tag it is
                // shown under in the fragment manager.
                args.putString("audiofile", courseDetails.getRevAudio());
                args.putString("audiotitle", courseDetails.getRevAudioTitle());
                BottomSheetAudioPlayer audioPlayer = new BottomSheetAudioPlayer();
                audioPlayer.setArguments(args);
                audioPlayer.show(getSupportFragmentManager(), "Audio");
            }
        });
    }

    private void download_category() {
        // With no extras nothing loads and the progress dialog never shows.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Title and Route are final so the callback below can use them; both are handed to the
            // two adapters.
            final String Title = extras.getString("Title");
            final String Route = extras.getString("Route");
            common_backonly_title.setText(Title);

            String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            // The request carries the trimmed user id, the fixed action "CRSCATEGORY" and the
            // course and topic ids; it runs asynchronously while the progress dialog is up.
            Call<ResponseCourseCategory> call = APIClient.getClient().create(APIService.class).getCourseCategory(UserId, "CRSCATEGORY", extras.getString("CourseId"), extras.getString("TopicId"));
            appDialog.ShowDialog();
            call.enqueue(new Callback<ResponseCourseCategory>() {
                @Override
                public void onResponse(Call<ResponseCourseCategory> call, Response<ResponseCourseCategory> response) {
                    // Retrofit gives a null body when the server answers with an error status or
                    // nothing could be converted, so that case shows the generic network message.
                    ResponseCourseCategory body = response.body();
                    if (body == null) {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                        return;
                    }
                    // Any AuthResponse other than "success" shows the server's own AuthMessage on
                    // the no-data screen.
                    if (body.getAuthResponse().equals("success")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
                        }
                        act_course_cat_rv.setAdapter(new AdapterCourseCategory(getApplicationContext(), body.getDatalists(), Route, Title));
                        act_course_cat_revision_rv.setAdapter(new AdapterCourseRevision(getApplicationContext(), body.getRevisionday(), body.getRevisiondata(), Route, Title));
                        // The revision block shows only when there is at least one revision day;
                        // with zero it is gone.
                        act_course_cat_revision.setVisibility(body.getRevisionday().size() > 0 ? View.VISIBLE : View.GONE);
                        // Only the first coursedata entry is used; with an empty list ShowDetails
                        // is skipped and courseDetails stays null.
                        if (body.getCoursedata().size() > 0)
                            ShowDetails(body.getCoursedata().get(0));

                        // Content becomes visible only after both adapters and the details are in
                        // place, and the dialog closes last.
                        act_course_cat_fragment.setVisibility(View.GONE);
                        act_course_cat.setVisibility(View.VISIBLE);
                        appDialog.HideDialog();
                    } else {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", body.getAuthMessage(), "Continue");
                    }
                }

                @Override
                public void onFailure(Call<ResponseCourseCategory> call, Throwable t) {
                    // A failed call, such as no connection or a timeout, shows the same generic
                    // network message as an empty body.
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }
            });
        }
    }

    /**
     * Day, validity and notice of the day; the model exam, revision video and revision audio show
     * only when the day has them.
     */
    private void ShowDetails(GetSetCourseDetails details) {
        // Stored first so the click handlers see the same day that is displayed.
        courseDetails = details;
        // For example, with str_day "Day", DayNo "3" and TopicData "Algebra" the line reads "Day 3
        // Algebra", with two spaces before the topic.
        act_course_cat_day.setText(getString(R.string.str_day) + " " + details.getDayNo() + "  " + details.getTopicData());
        act_course_cat_validity.setText(getString(R.string.str_validity_upto) + " " + details.getValidTill());
        act_course_cat_notice.setText(details.getNotice());
        // The notice is hidden when its text is empty, so getNotice must not return null.
        act_course_cat_notice.setVisibility(details.getNotice().length() > 0 ? View.VISIBLE : View.GONE);
        act_course_cat_model.setVisibility(details.isModelAvailable() ? View.VISIBLE : View.GONE);
        act_course_cat_rev_video.setVisibility(details.getRevVideo().length() > 0 ? View.VISIBLE : View.GONE);
        act_course_cat_rev_audio.setVisibility(details.getRevAudio().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any error fragment already shown, so repeated failures never stack
        // fragments.
        transaction.replace(R.id.act_course_cat_fragment, new FragmentErrorNoInternet());
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, since the network callbacks can arrive while it is in the background.
        transaction.commitAllowingStateLoss();
        act_course_cat_fragment.setVisibility(View.VISIBLE);
        act_course_cat.setVisibility(View.GONE);
    }

    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // Title, Message and Button are the argument keys the no-data fragment is built with.
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Button);
        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_course_cat_fragment, fragment);
        transaction.commitAllowingStateLoss();
        act_course_cat_fragment.setVisibility(View.VISIBLE);
        act_course_cat.setVisibility(View.GONE);
    }

    /**
     * Retries only when a network is found; otherwise a short message shows and the no-internet
     * screen stays.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this))
            download_category();
        else
            SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    /**
     * Retries without a network check; a failure brings the no-data screen back through onFailure.
     */
    public void TryAgain() {
        download_category();
    }

    /**
     * A non-empty BACK_FLAG (the next day opened from an exam result in a cleared task) makes back
     * restart the course list with BACK_FLAG "NO", as PreviousClassActivity does. The toolbar back
     * (goBackMenu) comes here too.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        // Null extras or a missing or empty BACK_FLAG fall through to the normal back.
        String strBackFlag = extras != null ? extras.getString("BACK_FLAG") : null;
        if (strBackFlag != null && !strBackFlag.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("BACK_FLAG", "NO");
            Intent intent = new Intent(this, CourseActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so the course list
            // becomes its only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtras(bundle);
            startActivity(intent);
        } else
            super.onBackPressed();
    }
}
