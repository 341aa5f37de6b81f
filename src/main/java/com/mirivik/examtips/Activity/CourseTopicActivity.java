/*
 * Loads all content of one category of a course day and lays it out, or shows an error fragment
 * when that fails. onCreate checks the login, binds the views, starts download_topic or shows the
 * no-internet fragment, then attaches the button handlers. The successful reply is kept in
 * courseTopic; ShowTopic fills the header, button visibility and the three lists from it, and the
 * button handlers read their lists from it when tapped. Homework is the exception: it is fetched
 * by a separate call, download_homework, only when its button is tapped, and then opens
 * ContentBlockActivity through OpenContentBlock like the question and notes buttons.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetAudioLists;
import Model.GetSetCourseTopic;
import Model.GetSetPdfFile;
import Model.GetSetTopicIntro;
import Model.GetSetTopicLists;
import Model.GetSetVideoLists;

import ResponseModel.ResponseCourseTopic;
import ResponseModel.ResponseHomeWork;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Adapter.AdapterAudioTopic;
import com.mirivik.examtips.Adapter.AdapterMoreContent;
import com.mirivik.examtips.Adapter.AdapterVideoTopic;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.BottomSheet.BottomSheetAudioPlayer;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.Services.DownloadPDFService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All content of one category of a course day: the introduction, videos, audio, and buttons for
 * the question blocks, homework, extra notes, special stories, PDFs and the topic's mock test.
 * Extras: "CourseId", "TopicId", "CategoryId", "Route", "Title".
 */
public class CourseTopicActivity extends AppBaseActivity {

    /**
     * Holds the error fragment; it and act_course_topic are kept opposite in visibility.
     */
    private FrameLayout act_course_topic_fragment;
    private LinearLayout act_course_topic, act_course_topic_video, act_course_topic_audio;
    private RecyclerView act_course_topic_intro_rv, act_course_topic_video_rv, act_course_topic_audio_rv;
    private TextView common_backonly_title, act_course_topic_title, act_course_topic_caption;
    private MaterialButton act_course_topic_qimp, act_course_topic_qrep, act_course_topic_homework, act_course_topic_more,
            act_course_topic_story, act_course_topic_pdf, act_course_topic_mock;
    /**
     * The whole successful reply; set before ShowTopic runs and read by every content button, so
     * it is null until a load succeeds.
     */
    private ResponseCourseTopic courseTopic;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and up the status bar is white for the content, and the error screens switch
        // it to WelcomeTop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        // Without a session the sign-in screen opens and this one finishes; the return skips all
        // setup.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(CourseTopicActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_course_topic);
        appDialog = new AppDialog(CourseTopicActivity.this);
        // Setup exceptions are reported under "Course Topic"; String.valueOf makes a null message
        // "null" so trim cannot fail.
        try {
            init_component();

            // The load is only started when a network is found; the handlers are attached either
            // way.
            if (Utilities.isNetworkAvailable(this))
                download_topic();
            else
                IsNoInternet();

            init_events();
        } catch (Exception ex) {
            ErrorReport("Course Topic", String.valueOf(ex.getMessage()).trim());
        }
    }

    private void init_component() {
        act_course_topic_fragment = findViewById(R.id.act_course_topic_fragment);
        act_course_topic = findViewById(R.id.act_course_topic);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_course_topic_title = findViewById(R.id.act_course_topic_title);
        act_course_topic_caption = findViewById(R.id.act_course_topic_caption);
        act_course_topic_video = findViewById(R.id.act_course_topic_video);
        act_course_topic_audio = findViewById(R.id.act_course_topic_audio);
        act_course_topic_qimp = findViewById(R.id.act_course_topic_qimp);
        act_course_topic_qrep = findViewById(R.id.act_course_topic_qrep);
        act_course_topic_homework = findViewById(R.id.act_course_topic_homework);
        act_course_topic_more = findViewById(R.id.act_course_topic_more);
        act_course_topic_story = findViewById(R.id.act_course_topic_story);
        act_course_topic_pdf = findViewById(R.id.act_course_topic_pdf);
        act_course_topic_mock = findViewById(R.id.act_course_topic_mock);

        act_course_topic_intro_rv = findViewById(R.id.act_course_topic_intro_rv);
        act_course_topic_intro_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        act_course_topic_video_rv = findViewById(R.id.act_course_topic_video_rv);
        // Videos scroll sideways; the introduction and audio lists scroll vertically.
        act_course_topic_video_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        act_course_topic_audio_rv = findViewById(R.id.act_course_topic_audio_rv);
        act_course_topic_audio_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void init_events() {
        // Important and repeated questions use the same "QSTANSR" action and differ only in their
        // list and in the button text used as title.
        act_course_topic_qimp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenContentBlock("QSTANSR", act_course_topic_qimp.getText().toString(), courseTopic.getQuestionimp());
            }
        });
        act_course_topic_qrep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenContentBlock("QSTANSR", act_course_topic_qrep.getText().toString(), courseTopic.getQuestionrep());
            }
        });
        act_course_topic_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenContentBlock("TOPICMORE", act_course_topic_more.getText().toString(), courseTopic.getTopicdata());
            }
        });
        // Homework is not part of the topic reply; tapping starts its own request.
        act_course_topic_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download_homework();
            }
        });
        act_course_topic_story.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The special stories go to SpecialStoryActivity as one serializable list.
                bundle.putSerializable("AL", courseTopic.getSpecialdata());
                Intent intent = new Intent(CourseTopicActivity.this, SpecialStoryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        act_course_topic_mock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The mock test gets its questions under "QL" and its test data under "ML".
                bundle.putSerializable("QL", courseTopic.getMockquestion());
                bundle.putSerializable("ML", courseTopic.getMockdata());
                Intent intent = new Intent(CourseTopicActivity.this, MockTestWriteActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        act_course_topic_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each PDF of the topic goes to the download service: SITE_URL + BaseFolder/Folder/File.
                for (GetSetPdfFile pdf : courseTopic.getPdfdata()) {
                    // For example, BaseFolder "uploads", Folder "day3" and File "notes.pdf" give
                    // SITE_URL + "uploads/day3/notes.pdf".
                    String path = api_config.SITE_URL + pdf.getBaseFolder() + "/" + pdf.getFolder() + "/" + pdf.getFile();
                    // Each file is handed to DownloadPDFService with the subfolder "PSCExm/" and
                    // its own file name as the saved name.
                    startService(DownloadPDFService.getDownloadService(CourseTopicActivity.this, path, "PSCExm".concat("/"), pdf.getFile()));
                }
                // One toast shows after all downloads are started, including when the topic has no
                // PDFs.
                Toast.makeText(getApplicationContext(), getString(R.string.str_download_beginmoment), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ContentBlockActivity shows one list: "QSTANSR" questions, "HMWRK" homework or "TOPICMORE"
     * notes. The button's word is its title and the page named in error reports.
     */
    private void OpenContentBlock(String Action, String Title, ArrayList<?> list) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("SubTitle", act_course_topic_title.getText().toString());
        bundle.putString("Action", Action);
        // The extras must hold TopicId here, since getExtras is used without a null check.
        bundle.putString("TopicId", getIntent().getExtras().getString("TopicId"));
        bundle.putString("ReportPage", Title);
        bundle.putSerializable("AL", list);
        Intent intent = new Intent(CourseTopicActivity.this, ContentBlockActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void download_topic() {
        // With no extras nothing loads and no dialog shows.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            common_backonly_title.setText(extras.getString("Title"));

            String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
            // The request sends the trimmed user id, the fixed action "CRSTOPIC" and the course,
            // topic and category ids.
            Call<ResponseCourseTopic> call = APIClient.getClient().create(APIService.class).getCourseCategoryDetails(UserId, "CRSTOPIC",
                    extras.getString("CourseId"), extras.getString("TopicId"), extras.getString("CategoryId"));
            appDialog.ShowDialog();
            call.enqueue(new Callback<ResponseCourseTopic>() {
                @Override
                public void onResponse(Call<ResponseCourseTopic> call, Response<ResponseCourseTopic> response) {
                    // A null body and a non-"success" reply both end on the no-data screen; only a
                    // non-null body can supply its own AuthMessage.
                    if (response.body() != null && response.body().getAuthResponse().equals("success")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
                        }
                        // Stored before ShowTopic, which reads everything from this field.
                        courseTopic = response.body();
                        ShowTopic();
                        act_course_topic_fragment.setVisibility(View.GONE);
                        act_course_topic.setVisibility(View.VISIBLE);
                        appDialog.HideDialog();
                    } else {
                        appDialog.HideDialog();
                        IsNoData("Whoops!", response.body() != null ? response.body().getAuthMessage() : getResources().getString(R.string.str_error_unnetwork), "Continue");
                    }
                }

                @Override
                public void onFailure(Call<ResponseCourseTopic> call, Throwable t) {
                    // A failed call, such as no connection or a timeout, shows the generic network
                    // message.
                    appDialog.HideDialog();
                    IsNoData("Whoops!", getResources().getString(R.string.str_error_unnetwork), "Continue");
                }
            });
        }
    }

    private void ShowTopic() {
        // Only the first coursedata entry is used; with an empty list the header and the seven
        // buttons keep their layout state.
        if (courseTopic.getCoursedata().size() > 0) {
            GetSetCourseTopic topic = courseTopic.getCoursedata().get(0);
            act_course_topic_title.setText(topic.getMainCategory());
            // The minor category is preferred when it is not empty: with MinorCategory "" and
            // SubCategory "Fractions", on day 2 and str_day "Day", the caption reads "Day 2
            // Fractions".
            String sub = topic.getMinorCategory().length() > 0 ? topic.getMinorCategory() : topic.getSubCategory();
            act_course_topic_caption.setText(getString(R.string.str_day) + " " + topic.getDayNo() + "  " + sub);

            // The question and notes buttons show only for counts above zero; the other four
            // follow the flags in the reply.
            act_course_topic_qimp.setVisibility(topic.getQstImpCount() > 0 ? View.VISIBLE : View.GONE);
            act_course_topic_qrep.setVisibility(topic.getQstRepCount() > 0 ? View.VISIBLE : View.GONE);
            act_course_topic_more.setVisibility(topic.getTopicCount() > 0 ? View.VISIBLE : View.GONE);
            act_course_topic_homework.setVisibility(topic.isHomeWork() ? View.VISIBLE : View.GONE);
            act_course_topic_story.setVisibility(topic.isSpecialStory() ? View.VISIBLE : View.GONE);
            act_course_topic_pdf.setVisibility(topic.isPDF() ? View.VISIBLE : View.GONE);
            act_course_topic_mock.setVisibility(topic.isMockTest() ? View.VISIBLE : View.GONE);
        }

        // The introduction has the heading/contents shape of the notes, so it shows in their adapter.
        ArrayList<GetSetTopicLists> intro = new ArrayList<>();
        // Each intro item's title and description become one heading and its contents.
        for (GetSetTopicIntro item : courseTopic.getIntrodata()) {
            intro.add(new GetSetTopicLists(item.getTitle(), item.getDescription()));
        }
        act_course_topic_intro_rv.setAdapter(new AdapterMoreContent(getApplicationContext(), intro));

        // The video block is hidden when there are no videos, and the adapter is still set with
        // the empty list.
        act_course_topic_video.setVisibility(courseTopic.getVideodata().size() > 0 ? View.VISIBLE : View.GONE);
        act_course_topic_video_rv.setAdapter(new AdapterVideoTopic(getApplicationContext(), courseTopic.getVideodata(), new AdapterVideoTopic.OnItemClickListener() {
            @Override
            public void onItemClick(GetSetVideoLists item) {
                // The tapped video plays as a one-item list, titled with the main category and
                // tagged with this screen's category id.
                ArrayList<GetSetVideoLists> listItems = new ArrayList<>();
                listItems.add(item);
                Bundle bundle = new Bundle();
                bundle.putString("Title", act_course_topic_title.getText().toString());
                bundle.putString("CategoryId", getIntent().getExtras().getString("CategoryId"));
                bundle.putSerializable("AL", listItems);
                Intent intent = new Intent(CourseTopicActivity.this, VideoPlayerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }));

        // The audio block is hidden when there are no audio files; the adapter gets the activity
        // itself as context.
        act_course_topic_audio.setVisibility(courseTopic.getAudiodata().size() > 0 ? View.VISIBLE : View.GONE);
        act_course_topic_audio_rv.setAdapter(new AdapterAudioTopic(this, courseTopic.getAudiodata(), new AdapterAudioTopic.OnItemClickListener() {
            @Override
            public void onItemClick(GetSetAudioLists item) {
                // The tapped file's URL and caption go to the audio bottom sheet, shown under the
                // tag "Audio".
                Bundle args = new Bundle();
                args.putString("audiofile", item.getAudioURL());
                args.putString("audiotitle", item.getCaption());
                BottomSheetAudioPlayer audioPlayer = new BottomSheetAudioPlayer();
                audioPlayer.setArguments(args);
                audioPlayer.show(getSupportFragmentManager(), "Audio");
            }
        }));
    }

    private void download_homework() {
        // Unlike download_topic, there is no check on extras or on the network; errors show as a
        // short message and the topic stays on screen.
        Bundle extras = getIntent().getExtras();
        String UserId = SessionManager.getInstance(this).getUserDetails().getUserId().trim();
        // The request sends the trimmed user id, the fixed action "HOMEWORK" and the course, topic
        // and category ids.
        Call<ResponseHomeWork> call = APIClient.getClient().create(APIService.class).getHomeworkDetails(UserId, "HOMEWORK",
                extras.getString("CourseId"), extras.getString("TopicId"), extras.getString("CategoryId"));
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseHomeWork>() {
            @Override
            public void onResponse(Call<ResponseHomeWork> call, Response<ResponseHomeWork> response) {
                // The dialog closes first, so it is gone whichever branch follows.
                appDialog.HideDialog();
                // On success the homework list opens under "HMWRK" titled with the button's text;
                // otherwise the server's message, or the network message for a null body, shows.
                if (response.body() != null && response.body().getAuthResponse().equals("success"))
                    OpenContentBlock("HMWRK", act_course_topic_homework.getText().toString(), response.body().getDatalists());
                else
                    SwipeMessage(response.body() != null ? response.body().getAuthMessage() : getResources().getString(R.string.str_error_unnetwork));
            }

            @Override
            public void onFailure(Call<ResponseHomeWork> call, Throwable t) {
                // A failed call, such as no connection or a timeout, leaves the topic visible and
                // only shows the network message.
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }

    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the swap run after the activity has saved its state;
        // replace drops any earlier error fragment.
        transaction.replace(R.id.act_course_topic_fragment, new FragmentErrorNoInternet());
        transaction.commitAllowingStateLoss();
        act_course_topic_fragment.setVisibility(View.VISIBLE);
        act_course_topic.setVisibility(View.GONE);
    }

    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        // Title, Message and Button are passed to the no-data fragment as arguments under the same
        // keys.
        Bundle args = new Bundle();
        args.putString("Title", Title);
        args.putString("Message", Message);
        args.putString("Button", Button);
        FragmentErrorNoData fragment = new FragmentErrorNoData();
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.act_course_topic_fragment, fragment);
        // This commit is allowed after the state is saved, since it can run from a network
        // callback while the activity is in the background.
        transaction.commitAllowingStateLoss();
        act_course_topic_fragment.setVisibility(View.VISIBLE);
        act_course_topic.setVisibility(View.GONE);
    }

    /**
     * Retries only with a network; otherwise a short message shows and the no-internet screen
     * stays.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this))
            download_topic();
        else
            SwipeMessage(getResources().getString(R.string.str_nointernet));
    }

    /**
     * Retries without a network check; a failed call brings back the no-data screen through
     * onFailure.
     */
    public void TryAgain() {
        download_topic();
    }
}
