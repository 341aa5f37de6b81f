/*
 * Shows story pages passed in the launching intent's "AL" extra as a horizontal list, with a page
 * caption and previous/next buttons. Users who are not logged in are sent to sign-in before any
 * layout is built. The caption, the buttons and the scroll listener share active_page and
 * total_pages: the buttons change active_page and scroll to it, while the scroll listener resets
 * it from the last visible item and rewrites the caption.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.SnapHelperFirstSlider;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterSpecialStory;
import com.mirivik.examtips.R;

import java.util.ArrayList;

public class SpecialStoryActivity extends AppBaseActivity {
    private FrameLayout act_special_story_fragment;
    private LinearLayout act_special_story;
    private TextView common_back_action_title, common_back_action_ss_caption;
    private ImageView common_back_action_ss_previous, common_back_action_ss_next;
    private LinearLayout common_back_action_special_story;
    private RecyclerView act_special_story_rv;
    RecyclerView.LayoutManager lm;
    private AdapterSpecialStory adapterSpecialStory;
    AppDialog appDialog;

    /**
     * Count of pages from the intent; stays 0 when no pages arrive, which keeps both buttons
     * inert.
     */
    private int total_pages = 0;
    private int active_page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }

        // finish() does not stop onCreate, so it returns before the layout below is inflated.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(SpecialStoryActivity.this, SigninActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_special_story);

        /* Object Declaration */
        appDialog = new AppDialog(this);

        /* Call Page Load */
        try {
            // The views must be bound before download_data sets the adapter and captions, and
            // before init_events reads the layout manager.
            init_component();
            download_data();
            init_events();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so trim() cannot throw
            // inside the handler.
            ErrorReport("Special Story", String.valueOf(e.getMessage()).trim());
        }
    }

    private void init_component() {
        act_special_story_fragment = findViewById(R.id.act_special_story_fragment);
        act_special_story = findViewById(R.id.act_special_story);
        common_back_action_title = findViewById(R.id.common_back_action_title);
        common_back_action_ss_caption = findViewById(R.id.common_back_action_ss_caption);
        common_back_action_ss_previous = findViewById(R.id.common_back_action_ss_previous);
        common_back_action_ss_next = findViewById(R.id.common_back_action_ss_next);
        common_back_action_title.setText(getString(R.string.str_special_story));
        common_back_action_special_story = findViewById(R.id.common_back_action_special_story);

        act_special_story_rv = findViewById(R.id.act_special_story_rv);
        // The field is kept as RecyclerView.LayoutManager, so the listeners below cast it back to
        // LinearLayoutManager to find visible positions.
        lm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        act_special_story_rv.setLayoutManager(lm);
        act_special_story_rv.setItemAnimator(new DefaultItemAnimator());

        SnapHelperFirstSlider snapHelper = new SnapHelperFirstSlider();
        snapHelper.attachToRecyclerView(act_special_story_rv);
    }

    private void download_data() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            ArrayList packageItems = (ArrayList) extras.getSerializable("AL");
            // The caption and button row are made visible only when there is more than one page; a
            // single page shows the list alone.
            if(packageItems.size()>0) {
                total_pages = packageItems.size();
                active_page = 1;
                if(total_pages>1) {
                    // With three pages the initial caption reads "1 of 3".
                    String caption = Integer.toString(active_page) + " of " + Integer.toString(total_pages);
                    common_back_action_ss_caption.setText(caption);
                    common_back_action_special_story.setVisibility(View.VISIBLE);
                }
                adapterSpecialStory = new AdapterSpecialStory(getApplicationContext(), packageItems);
                act_special_story_rv.setAdapter(adapterSpecialStory);
                act_special_story.setVisibility(View.VISIBLE);
                act_special_story_fragment.setVisibility(View.GONE);
            }
        } else {
            // Without extras the story layout is still shown, with no adapter, so the list is
            // empty.
            act_special_story.setVisibility(View.VISIBLE);
            act_special_story_fragment.setVisibility(View.GONE);
        }
    }

    private void init_events() {
        common_back_action_ss_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(total_pages>1) {
                    // Moves back only while the last visible item is past position 0, so the first
                    // page cannot be stepped below.
                    if(((LinearLayoutManager)lm).findLastVisibleItemPosition()>0) {
                        active_page = active_page - 1;
                        act_special_story_rv.smoothScrollToPosition(active_page);
                    }
                }
            }
        });

        common_back_action_ss_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(total_pages>1) {
                    // Stops at the last index: with 3 pages and active_page 2, 2 + 1 < 3 is false
                    // and nothing scrolls.
                    if((active_page+ 1) < total_pages) {
                        active_page = active_page+1;
                        act_special_story_rv.smoothScrollToPosition(active_page);
                    }
                }
            }
        });
        act_special_story_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // View current Page
                active_page = ((LinearLayoutManager)lm).findLastVisibleItemPosition();
                int key_pos = active_page+1;
                String caption = Integer.toString(key_pos) + " of " + Integer.toString(total_pages);
                common_back_action_ss_caption.setText(caption);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
