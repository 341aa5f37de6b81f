/*
 * Shows one list of content that arrives in the launching Intent's extras, picked by the "Action"
 * extra: question-answers, homework or more content. onCreate sends signed-out users to the
 * sign-in screen. Otherwise it inflates the layout and then runs init_component, download_data and
 * init_events in that order, because the last two use views that init_component binds. Error
 * screens put a fragment into act_content_block_fragment and hide the content, while
 * TryInternetAgain and TryAgain rerun download_data, which shows the content again.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetHomeWork;
import Model.GetSetQuestionAnswer;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterHomeWork;
import com.mirivik.examtips.Adapter.AdapterMoreContent;
import com.mirivik.examtips.Adapter.AdapterQuestionAnswers;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.FragmentDialog.DialogReportError;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class ContentBlockActivity extends AppBaseActivity {

    /**
     * Host for the error fragments. It is shown while act_content_block is hidden, and
     * download_data reverses the two.
     */
    private FrameLayout act_content_block_fragment;
    private LinearLayout act_content_block;
    /**
     * The qa list holds question-answer or homework items and the mc list holds more-content
     * items; both sit inside act_content_block.
     */
    private RecyclerView act_content_block_qa_rv, act_content_block_mc_rv;
    /**
     * Shadow view that both scroll listeners show and hide; the two lists share it.
     */
    private View act_content_block_effect;

    private AdapterQuestionAnswers adapterQuestionAnswers;
    private AdapterHomeWork adapterHomeWork;
    private AdapterMoreContent adapterMoreContent;

    private TextView common_backonly_title, act_content_block_caption;
    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // Window.setStatusBarColor exists only from Lollipop (API 21), hence the guard. White goes
        // with the content view and WelcomeTop with the error screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        SessionManager sessionManager = SessionManager.getInstance(this);
        boolean isLoggedIn = sessionManager.isLoggedIn();

        // finish() only asks for the activity to close, so onCreate returns once the sign-in
        // screen is started.
        if (!isLoggedIn)
        {
            startActivity(new Intent(ContentBlockActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_content_block);

        this.appDialog = new AppDialog(ContentBlockActivity.this);

        // If init_component failed, the later calls would dereference null views. Any exception
        // from these three steps is reported rather than left to crash the activity.
        try {
            init_component();
            download_data();
            init_events();
        }
        catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so trim() cannot throw
            // here.
            ErrorReport("Content Block", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component()
    {
        act_content_block_fragment = findViewById(R.id.act_content_block_fragment);
        act_content_block = findViewById(R.id.act_content_block);
        common_backonly_title = findViewById(R.id.common_backonly_title);
        act_content_block_caption = findViewById(R.id.act_content_block_caption);

        act_content_block_qa_rv = findViewById(R.id.act_content_block_qa_rv);
        // Each RecyclerView gets its own LayoutManager, because one manager instance cannot be
        // attached to two lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_content_block_qa_rv.setLayoutManager(linearLayoutManager);
        act_content_block_qa_rv.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManagerMC = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        act_content_block_mc_rv = findViewById(R.id.act_content_block_mc_rv);
        act_content_block_mc_rv.setLayoutManager(linearLayoutManagerMC);
        act_content_block_mc_rv.setItemAnimator(new DefaultItemAnimator());

        act_content_block_effect = findViewById(R.id.act_content_block_effect);
    }

    private void init_events()
    {
        // Show the top shadow only while scrolling down
        act_content_block_qa_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Negative or zero dy (scrolling up or no movement) hides the shadow, and dy above
                // 1 shows it. A dy of exactly 1 matches neither test, so the earlier state stays:
                // dy=5 shows it, dy=-3 hides it, dy=1 changes nothing.
                if (dy <= 0) {
                    act_content_block_effect.setVisibility(View.GONE);
                }
                if (dy > 1) {
                    act_content_block_effect.setVisibility(View.VISIBLE);
                }
            }
        });

        act_content_block_mc_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0) {
                    act_content_block_effect.setVisibility(View.GONE);
                }
                if (dy > 1) {
                    act_content_block_effect.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void download_data() {
        // With no extras nothing is filled and the visibilities stay as the layout inflated them.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String Title, Caption, getAction;

            // getString returns null for a missing key, so length() throws and onCreate's catch
            // reports it. A present string, even an empty one, comes out unchanged.
            Title = bundle.getString("Title").length() > 0 ? bundle.getString("Title") : "";
            Caption = bundle.getString("SubTitle").length() > 0 ? bundle.getString("SubTitle") : "";
            getAction = bundle.getString("Action");

            common_backonly_title.setText(Title);
            act_content_block_caption.setText(Caption);

            // Matching is by exact string. The three values differ, so at most one branch runs. An
            // unknown action still shows the content view, with no adapter set.
            if (getAction.equals("QSTANSR")) {
                ArrayList<GetSetQuestionAnswer> getSetQuestionsAnswers;

                // Unchecked cast: the sender must have put an ArrayList of this type under "AL". A
                // missing list gives null, and size() then throws.
                getSetQuestionsAnswers = (ArrayList<GetSetQuestionAnswer>) bundle.getSerializable("AL");
                // These are final so the anonymous click listener below can capture them.
                final String TopicId = bundle.getString("TopicId").length() > 0 ? bundle.getString("TopicId") : "";
                final String ReportPage = bundle.getString("ReportPage").length() > 0 ? bundle.getString("ReportPage") : "";

                // An empty list sets no adapter, so the RecyclerView stays blank.
                if (getSetQuestionsAnswers.size() > 0) {
                    adapterQuestionAnswers = new AdapterQuestionAnswers(ContentBlockActivity.this, getSetQuestionsAnswers, new AdapterQuestionAnswers.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetQuestionAnswer item)
                        {
                            // A tap opens a report dialog filled with the item's question, type
                            // and id, plus the topic and page from the extras. With
                            // setCancelable(false), a back press or outside touch cannot close it.
                            DialogReportError dialogReportError = DialogReportError.getInstanceFor(item.getQuestion(), item.getType(), item.getQuestionId(), TopicId, ReportPage);
                            dialogReportError.setCancelable(false);
                            dialogReportError.show(getSupportFragmentManager().beginTransaction(), "Report Error");
                        }
                    });
                    act_content_block_qa_rv.setAdapter(adapterQuestionAnswers);
                }
            }

            if (getAction.equals("HMWRK")) {
                ArrayList<GetSetHomeWork> getSetHomeWorkQuestions;

                getSetHomeWorkQuestions = (ArrayList<GetSetHomeWork>) bundle.getSerializable("AL");
                final String TopicId = bundle.getString("TopicId").length() > 0 ? bundle.getString("TopicId") : "";
                final String ReportPage = bundle.getString("ReportPage").length() > 0 ? bundle.getString("ReportPage") : "";

                if (getSetHomeWorkQuestions.size() > 0) {
                    adapterHomeWork = new AdapterHomeWork(ContentBlockActivity.this, getSetHomeWorkQuestions, new AdapterHomeWork.OnItemClickListener() {
                        @Override
                        public void onItemClick(GetSetHomeWork item)
                        {
                            DialogReportError dialogReportError = DialogReportError.getInstanceFor(item.getQuestion(), item.getType(), item.getQuestionId(), TopicId, ReportPage);
                            dialogReportError.setCancelable(false);
                            dialogReportError.show(getSupportFragmentManager().beginTransaction(), "Report Error");
                        }
                    });
                    // Homework reuses the question-answer RecyclerView and its scroll listener,
                    // and replaces any adapter set earlier.
                    act_content_block_qa_rv.setAdapter(adapterHomeWork);
                }
            }

            if (getAction.equals("TOPICMORE")) {
                ArrayList getSetMoreContents;

                // Raw list, so its element type is whatever AdapterMoreContent expects.
                getSetMoreContents = (ArrayList) bundle.getSerializable("AL");

                if (getSetMoreContents.size() > 0) {
                    // This adapter gets the application context, while the other two get the
                    // activity.
                    adapterMoreContent = new AdapterMoreContent(getApplicationContext(), getSetMoreContents);
                    act_content_block_mc_rv.setAdapter(adapterMoreContent);
                }
            }

            // Showing the content again here is what lets a retry after IsNoInternet or IsNoData
            // leave the error screen.
            act_content_block_fragment.setVisibility(View.GONE);
            act_content_block.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public method that forwards text to SwipeMessage.
     */
    public void SendMessage(String msg) {
        SwipeMessage(msg);
    }

    /**
     * Puts the no-internet fragment into the host container and hides the content.
     * commitAllowingStateLoss lets the commit go through even after instance state has been saved,
     * but the change may be lost if the activity is later restored.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragmentErrorNoInternet = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_content_block_fragment, fragmentErrorNoInternet);
        fragmentTransaction.commitAllowingStateLoss();

        act_content_block_fragment.setVisibility(View.VISIBLE);
        act_content_block.setVisibility(View.GONE);
    }

    /**
     * Passes the three texts to the fragment as arguments under the keys "Title", "Message" and
     * "Button", then hides the content the same way as IsNoInternet.
     */
    private void IsNoData(String Title, String Message, String Button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        Bundle bundle = new Bundle();
        bundle.putString("Title", Title);
        bundle.putString("Message", Message);
        bundle.putString("Button", Button);

        FragmentErrorNoData fragmentNoData = new FragmentErrorNoData();
        fragmentNoData.setArguments(bundle);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_content_block_fragment, fragmentNoData);
        fragmentTransaction.commitAllowingStateLoss();

        act_content_block_fragment.setVisibility(View.VISIBLE);
        act_content_block.setVisibility(View.GONE);
    }

    /**
     * Checks connectivity first. If online, it restores the white status bar and rebuilds the
     * lists from the same Intent extras; if not, it shows the no-internet string and leaves the
     * error screen in place.
     */
    public void TryInternetAgain() {
        Boolean isinternet;
        isinternet = Utilities.isNetworkAvailable(ContentBlockActivity.this);

        if (isinternet) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(getResources().getColor(R.color.White));
            }

            // This call is not wrapped in onCreate's try, so an exception from bad extras is not
            // reported through ErrorReport here.
            download_data();
        }
        else {
            String err = getResources().getString(R.string.str_nointernet);
            SwipeMessage(err);
        }
    }

    /**
     * Same reload as TryInternetAgain but with no connectivity check: it always resets the status
     * bar colour and reruns download_data.
     */
    public void TryAgain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.White));
        }

        download_data();
    }
}
