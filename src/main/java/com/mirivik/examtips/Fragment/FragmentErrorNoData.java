/*
 * Displays an error or no-data screen inside its host activity, with a title, a message and a
 * retry button. Their texts come from the "Title", "Message" and "Button" arguments and otherwise
 * stay as the layout defines them. While building its view, the fragment also recolors the host
 * window's status bar on Lollipop and later. A click on the button takes the activity the fragment
 * is attached to at that moment and, for each activity class in a fixed list that it is an
 * instance of, calls that class's TryAgain(). The fragment holds no retry logic of its own, so
 * what follows a click depends wholly on the host.
 */
package com.mirivik.examtips.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirivik.examtips.Activity.CartActivity;
import com.mirivik.examtips.Activity.CartCheckoutActivity;
import com.mirivik.examtips.Activity.CheckoutAddressActivity;
import com.mirivik.examtips.Activity.ContentBlockActivity;
import com.mirivik.examtips.Activity.CourseActivity;
import com.mirivik.examtips.Activity.CourseCategoryActivity;
import com.mirivik.examtips.Activity.CourseJoinActivity;
import com.mirivik.examtips.Activity.CourseNewActivity;
import com.mirivik.examtips.Activity.CourseNewDetailActivity;
import com.mirivik.examtips.Activity.CourseProfileActivity;
import com.mirivik.examtips.Activity.CourseTopicActivity;
import com.mirivik.examtips.Activity.CurrentAffairResultActivity;
import com.mirivik.examtips.Activity.CurrentAffairSearchActivity;
import com.mirivik.examtips.Activity.CurrentAffairsActivity;
import com.mirivik.examtips.Activity.DailyExamActivity;
import com.mirivik.examtips.Activity.DailyExamResultActivity;
import com.mirivik.examtips.Activity.DailyExamWriteActivity;
import com.mirivik.examtips.Activity.DashboardFreeActivity;
import com.mirivik.examtips.Activity.FreeClassActivity;
import com.mirivik.examtips.Activity.FreePdfActivity;
import com.mirivik.examtips.Activity.GraphStatisticsViewActivity;
import com.mirivik.examtips.Activity.HelpActivity;
import com.mirivik.examtips.Activity.ModelExamActivity;
import com.mirivik.examtips.Activity.ModelExamResultActivity;
import com.mirivik.examtips.Activity.MotivationVideosActivity;
import com.mirivik.examtips.Activity.MotivationVideosDetailActivity;
import com.mirivik.examtips.Activity.MotivatorsActivity;
import com.mirivik.examtips.Activity.NotificationActivity;
import com.mirivik.examtips.Activity.OnlineStoreActivity;
import com.mirivik.examtips.Activity.OnlineStoreDetailsActivity;
import com.mirivik.examtips.Activity.PlayWinWinnersActivity;
import com.mirivik.examtips.Activity.PreviousClassActivity;
import com.mirivik.examtips.Activity.ReferCourseActivity;
import com.mirivik.examtips.Activity.ReferGiftActivity;
import com.mirivik.examtips.Activity.ReferMoreActivity;
import com.mirivik.examtips.Activity.TeachersActivity;
import com.mirivik.examtips.Activity.TransactionsActivity;
import com.mirivik.examtips.Activity.VideoClassesActivity;
import com.mirivik.examtips.Activity.VideoClassesDetailActivity;
import com.mirivik.examtips.Activity.VideoPlayerActivity;
import com.mirivik.examtips.Activity.VideoPlayerClassesActivity;
import com.mirivik.examtips.Activity.VideoPlayerDemoActivity;
import com.mirivik.examtips.Activity.WelcomeFreeMemberActivity;

/**
 * Retry works only when this fragment is hosted by one of the activities listed in the click
 * handler below.
 */
public class FragmentErrorNoData extends Fragment {

    /**
     * Held as fields but filled only in onCreateView from the inflated layout, so they refer to
     * the views of the latest inflation.
     */
    private TextView frag_error_nodata_title,frag_error_nodata_message,frag_error_nodata_button_text;
    private RelativeLayout frag_error_nodata_button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(com.mirivik.examtips.R.layout.fragment_error_nodata, container, false);

        // The status bar color is set on the host activity's window, so it stays after this
        // fragment is removed; the version check exists because setStatusBarColor is only
        // available from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for the status bar color to show.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(com.mirivik.examtips.R.color.WelcomeTop));
        }


        // Each id is looked up in the inflated layout. If the button id were absent, the null
        // reference would make setOnClickListener throw, the try below would swallow that, and the
        // screen would have no retry action.
        frag_error_nodata_title=(TextView) view.findViewById(com.mirivik.examtips.R.id.frag_error_nodata_title);
        frag_error_nodata_message=(TextView) view.findViewById(com.mirivik.examtips.R.id.frag_error_nodata_message);
        frag_error_nodata_button_text=(TextView) view.findViewById(com.mirivik.examtips.R.id.frag_error_nodata_button_text);
        frag_error_nodata_button=(RelativeLayout) view.findViewById(com.mirivik.examtips.R.id.frag_error_nodata_button);

        // Without arguments, all three texts stay as in the layout. With arguments, Title and
        // Message must be present, since their length is read directly.
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            String message =  getArguments().getString("Message");
            // Button alone may be missing: a null becomes "", which fails the length check and
            // keeps the layout's button text.
            String button =  getArguments().getString("Button")!=null?getArguments().getString("Button"):"";

            // The check is on the untrimmed value, so whitespace-only text such as " " (length 1)
            // still replaces the default with an empty string.
            if (title.length()>0) {
                frag_error_nodata_title.setText(title.trim());
            }

            if (message.length()>0) {
                frag_error_nodata_message.setText(message.trim());
            }

            // Same rule as above: "" keeps the default label, and anything longer is trimmed and
            // shown.
            if (button.length()>0) {
                frag_error_nodata_button_text.setText(button.trim());
            }
        }

        // The try covers only registering the listener; onClick runs later, on a click, outside
        // this try, so exceptions from a TryAgain call are not caught here.
        try {
            frag_error_nodata_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time rather than at creation, so it reflects the current
                    // attachment. If the fragment is detached, this is null, every instanceof
                    // below is false, and the click does nothing.
                    FragmentActivity activity=getActivity();
                    // Each block checks one host class, casts to it and calls its TryAgain(); the
                    // cast cannot throw ClassCastException because the instanceof check comes
                    // first.
                    if(activity instanceof WelcomeFreeMemberActivity){
                        WelcomeFreeMemberActivity act = (WelcomeFreeMemberActivity) activity;
                        act.TryAgain();
                    }

                    // These are separate ifs, not else-if, so matching goes on after a hit. An
                    // activity that is an instance of two listed classes through inheritance gets
                    // TryAgain() twice, in the order the blocks appear.
                    if(activity instanceof CourseJoinActivity){
                        CourseJoinActivity act = (CourseJoinActivity) activity;
                        act.TryAgain();
                    }

                    if(activity instanceof DashboardFreeActivity){
                        DashboardFreeActivity act = (DashboardFreeActivity) activity;
                        act.TryAgain();
                    }

                    // No shared interface or base type is used, so each host is named explicitly;
                    // a host must be imported and listed here for the button to react.
                    if(activity instanceof CourseActivity){
                        CourseActivity act = (CourseActivity) activity;
                        act.TryAgain();
                    }

                    if(activity instanceof CourseCategoryActivity){
                        CourseCategoryActivity act = (CourseCategoryActivity) activity;
                        act.TryAgain();
                    }

                    if(activity instanceof CourseTopicActivity){
                        CourseTopicActivity act = (CourseTopicActivity) activity;
                        act.TryAgain();
                    }

                    if(activity instanceof ContentBlockActivity){
                        ContentBlockActivity act = (ContentBlockActivity) activity;
                        act.TryAgain();
                    }
                    // Block order matters only when one activity matches more than one listed
                    // class; with a single match it makes no difference.
                    if(activity instanceof VideoPlayerActivity){
                        VideoPlayerActivity act = (VideoPlayerActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof PreviousClassActivity){
                        PreviousClassActivity act = (PreviousClassActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof ModelExamActivity){
                        ModelExamActivity act = (ModelExamActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof ModelExamResultActivity){
                        ModelExamResultActivity act = (ModelExamResultActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof GraphStatisticsViewActivity){
                        GraphStatisticsViewActivity act = (GraphStatisticsViewActivity) activity;
                        act.TryAgain();
                    }
                    // Since the hosts live in another package, each TryAgain() reached here must
                    // be public.
                    if(activity instanceof DailyExamActivity){
                        DailyExamActivity act = (DailyExamActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof DailyExamWriteActivity){
                        DailyExamWriteActivity act = (DailyExamWriteActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof DailyExamResultActivity){
                        DailyExamResultActivity act = (DailyExamResultActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CurrentAffairsActivity){
                        CurrentAffairsActivity act = (CurrentAffairsActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CurrentAffairSearchActivity){
                        CurrentAffairSearchActivity act = (CurrentAffairSearchActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CurrentAffairResultActivity){
                        CurrentAffairResultActivity act = (CurrentAffairResultActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof FreePdfActivity){
                        FreePdfActivity act = (FreePdfActivity) activity;
                        act.TryAgain();
                    }
                    // TryAgain() is called on the main thread, as all click listeners are, so it
                    // may touch the host's views directly.
                    if(activity instanceof OnlineStoreActivity){
                        OnlineStoreActivity act = (OnlineStoreActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof OnlineStoreDetailsActivity){
                        OnlineStoreDetailsActivity act = (OnlineStoreDetailsActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CartCheckoutActivity){
                        CartCheckoutActivity act = (CartCheckoutActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CheckoutAddressActivity){
                        CheckoutAddressActivity act = (CheckoutAddressActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CourseNewActivity){
                        CourseNewActivity act = (CourseNewActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CourseNewDetailActivity){
                        CourseNewDetailActivity act = (CourseNewDetailActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof VideoPlayerDemoActivity){
                        VideoPlayerDemoActivity act = (VideoPlayerDemoActivity) activity;
                        act.TryAgain();
                    }
                    // Nothing in this listener removes or hides the fragment; any change of screen
                    // after a retry is left to the host's TryAgain().
                    if(activity instanceof CartActivity){
                        CartActivity act = (CartActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof CourseProfileActivity){
                        CourseProfileActivity act = (CourseProfileActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof TransactionsActivity){
                        TransactionsActivity act = (TransactionsActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof ReferCourseActivity){
                        ReferCourseActivity act = (ReferCourseActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof ReferGiftActivity){
                        ReferGiftActivity act = (ReferGiftActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof ReferMoreActivity){
                        ReferMoreActivity act = (ReferMoreActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof NotificationActivity){
                        NotificationActivity act = (NotificationActivity) activity;
                        act.TryAgain();
                    }
                    // The fragment passes no data to TryAgain(), so any state a host needs for the
                    // retry must already be held by the host itself.
                    if(activity instanceof VideoClassesActivity){
                        VideoClassesActivity act = (VideoClassesActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof VideoClassesDetailActivity){
                        VideoClassesDetailActivity act = (VideoClassesDetailActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof VideoPlayerClassesActivity){
                        VideoPlayerClassesActivity act = (VideoPlayerClassesActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof MotivationVideosActivity){
                        MotivationVideosActivity act = (MotivationVideosActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof MotivationVideosDetailActivity){
                        MotivationVideosDetailActivity act = (MotivationVideosDetailActivity) activity;
                        act.TryAgain();
                    }
                    // To support a new host, add a block like these together with its import; a
                    // class left out of the list gets no response to the button.
                    if(activity instanceof TeachersActivity){
                        TeachersActivity act = (TeachersActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof MotivatorsActivity){
                        MotivatorsActivity act = (MotivatorsActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof HelpActivity){
                        HelpActivity act = (HelpActivity) activity;
                        act.TryAgain();
                    }
                    if(activity instanceof PlayWinWinnersActivity){
                        PlayWinWinnersActivity act = (PlayWinWinnersActivity) activity;
                        act.TryAgain();
                    }
                    // Last check: a host that matched none of the blocks above leaves the click
                    // without effect, with no message or fallback.
                    if(activity instanceof FreeClassActivity){
                        FreeClassActivity act = (FreeClassActivity) activity;
                        act.TryAgain();
                    }
                }
            });
        } catch (Exception e) {}

        // The returned view keeps the listener, which holds this fragment so that getActivity()
        // can be called at click time.
        return view;
    }
}
