/*
 * Shows a "no internet" error view inside whichever activity hosts it and lets the user ask that
 * activity to retry. When the view is created, it recolours the host window's status bar, finds
 * the retry button in the inflated layout and attaches a click listener to it. On a click, the
 * listener reads the current host activity and checks it against a fixed set of activity types.
 * For each type that matches, it calls that activity's TryInternetAgain, so the reconnection work
 * itself is left to the host. The fragment reads no arguments and keeps no state of its own beyond
 * a reference to the button, so any listed activity can show it without setup.
 */
package com.mirivik.examtips.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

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
import com.mirivik.examtips.Activity.DashboardMainActivity;
import com.mirivik.examtips.Activity.FreeClassActivity;
import com.mirivik.examtips.Activity.FreePdfActivity;
import com.mirivik.examtips.Activity.GraphStatisticsViewActivity;
import com.mirivik.examtips.Activity.HelpActivity;
import com.mirivik.examtips.Activity.MockTestActivity;
import com.mirivik.examtips.Activity.MockTestWriteActivity;
import com.mirivik.examtips.Activity.ModelExamActivity;
import com.mirivik.examtips.Activity.ModelExamResultActivity;
import com.mirivik.examtips.Activity.MotivationVideosActivity;
import com.mirivik.examtips.Activity.MotivationVideosDetailActivity;
import com.mirivik.examtips.Activity.MotivatorsActivity;
import com.mirivik.examtips.Activity.NotificationActivity;
import com.mirivik.examtips.Activity.OnlineStoreActivity;
import com.mirivik.examtips.Activity.OnlineStoreDetailsActivity;
import com.mirivik.examtips.Activity.PlayWinClaimActivity;
import com.mirivik.examtips.Activity.PlayWinWinnersActivity;
import com.mirivik.examtips.Activity.PreviousClassActivity;
import com.mirivik.examtips.Activity.PreviousExamActivity;
import com.mirivik.examtips.Activity.ProgressCardActivity;
import com.mirivik.examtips.Activity.QuestionTimeWriteActivity;
import com.mirivik.examtips.Activity.RankListActivity;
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
import com.mirivik.examtips.Activity.WithdrawalFormActivity;
import com.mirivik.examtips.R;

/**
 * Host activities are matched by concrete class, not through a shared interface, so the only link
 * between this fragment and its hosts is the set of type checks in the click handler.
 */
public class FragmentErrorNoInternet extends Fragment {
	
	/**
	 * Reassigned on every onCreateView call, so after the view is recreated it refers to the
	 * button in the newest layout. It is read only inside that method.
	 */
	private RelativeLayout frag_error_nointernet_button;
	
	
	/**
	 * The framework calls this each time the fragment's view is created, so the status bar change
	 * and the listener registration repeat on every recreation, for example when the fragment is
	 * added again.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // attachToRoot is false because the fragment manager adds the returned view to container
	    // itself. Passing true would give the view a parent here and then again when the framework
	    // attaches it, and that second attach would fail.
	    View view = inflater.inflate(R.layout.fragment_error_nointernet, container, false);


        //********************* [For Lollipop Status Bar Change] ********************************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The change is made on the host activity's window, so it outlives this fragment;
            // nothing here restores the earlier colour. Below API 21 the whole block is skipped,
            // and the status bar keeps whatever colour the theme gives it.
            Window window = getActivity().getWindow();
            // Without this flag the window does not draw the status bar background itself, and the
            // colour set on the next line would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }
        //********************** [Lollipop Status Bar Change] *******************************//


        frag_error_nointernet_button= (RelativeLayout) view.findViewById(R.id.frag_error_nointernet_button);

        // Only the listener registration runs inside this try. If the layout lacked the button id,
        // findViewById would return null and the NullPointerException from setOnClickListener
        // would land here, leaving the view without a working retry. onClick runs later, on a tap,
        // so anything thrown from a TryInternetAgain call surfaces from the click and not from
        // this catch.
        try {

            // The anonymous listener keeps a reference to this fragment, so the getActivity() call
            // inside it is evaluated at click time, against whatever activity hosts the fragment
            // at that moment.
            frag_error_nointernet_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                // If the fragment has been detached before the tap, this is null. instanceof on
                // null is false, so every check below fails and the click does nothing.
                FragmentActivity mActivity = getActivity();

                    // Each host type gets its own independent if rather than an else-if chain. An
                    // activity that is an instance of more than one listed type would therefore
                    // receive one TryInternetAgain call per match, in the order the checks appear
                    // here.
                    if (mActivity instanceof DashboardMainActivity) {
                        ((DashboardMainActivity) mActivity).TryInternetAgain();
                    }

                    // The cast is needed because TryInternetAgain is not declared on
                    // FragmentActivity. The instanceof guard just above ensures the cast cannot
                    // throw ClassCastException.
                    if (mActivity instanceof WelcomeFreeMemberActivity) {
                        ((WelcomeFreeMemberActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseJoinActivity) {
                        ((CourseJoinActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseActivity) {
                        ((CourseActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseCategoryActivity) {
                        ((CourseCategoryActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseTopicActivity) {
                        ((CourseTopicActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ContentBlockActivity) {
                        ((ContentBlockActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof VideoPlayerActivity) {
                        ((VideoPlayerActivity) mActivity).TryInternetAgain();
                    }

                    // Which data a retry reloads is decided only by the host's own
                    // TryInternetAgain. This fragment passes no parameters and does not check
                    // whether the connection is now available.
                    if (mActivity instanceof MockTestActivity) {
                        ((MockTestActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof MockTestWriteActivity) {
                        ((MockTestWriteActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof PreviousClassActivity) {
                        ((PreviousClassActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ModelExamActivity) {
                        ((ModelExamActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ModelExamResultActivity) {
                        ((ModelExamResultActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof GraphStatisticsViewActivity) {
                        ((GraphStatisticsViewActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof QuestionTimeWriteActivity) {
                        ((QuestionTimeWriteActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof DailyExamActivity) {
                        ((DailyExamActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof DailyExamWriteActivity) {
                        ((DailyExamWriteActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof DailyExamResultActivity) {
                        ((DailyExamResultActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CurrentAffairsActivity) {
                        ((CurrentAffairsActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CurrentAffairSearchActivity) {
                        ((CurrentAffairSearchActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CurrentAffairResultActivity) {
                        ((CurrentAffairResultActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof FreePdfActivity) {
                        ((FreePdfActivity) mActivity).TryInternetAgain();
                    }

                    // Because every host is referenced by its concrete class, removing any of
                    // these activities from the app also means removing its import and its check
                    // here, or this file stops compiling.
                    if (mActivity instanceof OnlineStoreActivity) {
                        ((OnlineStoreActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof OnlineStoreDetailsActivity) {
                        ((OnlineStoreDetailsActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CartCheckoutActivity) {
                        ((CartCheckoutActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CheckoutAddressActivity) {
                        ((CheckoutAddressActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseNewActivity) {
                        ((CourseNewActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseNewDetailActivity) {
                        ((CourseNewDetailActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof VideoPlayerDemoActivity) {
                        ((VideoPlayerDemoActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ProgressCardActivity) {
                        ((ProgressCardActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CartActivity) {
                        ((CartActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof CourseProfileActivity) {
                        ((CourseProfileActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof TransactionsActivity) {
                        ((TransactionsActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ReferCourseActivity) {
                        ((ReferCourseActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ReferGiftActivity) {
                        ((ReferGiftActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof ReferMoreActivity) {
                        ((ReferMoreActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof RankListActivity) {
                        ((RankListActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof NotificationActivity) {
                        ((NotificationActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof WithdrawalFormActivity) {
                        ((WithdrawalFormActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof PreviousExamActivity) {
                        ((PreviousExamActivity) mActivity).TryInternetAgain();
                    }

                    // A new host activity needs both an import and a check of this same shape.
                    // Without them, the retry button on that host does nothing when tapped.
                    if (mActivity instanceof VideoClassesActivity) {
                        ((VideoClassesActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof VideoClassesDetailActivity) {
                        ((VideoClassesDetailActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof VideoPlayerClassesActivity) {
                        ((VideoPlayerClassesActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof MotivationVideosActivity) {
                        ((MotivationVideosActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof MotivationVideosDetailActivity) {
                        ((MotivationVideosDetailActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof TeachersActivity) {
                        ((TeachersActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof MotivatorsActivity) {
                        ((MotivatorsActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof HelpActivity) {
                        ((HelpActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof PlayWinWinnersActivity) {
                        ((PlayWinWinnersActivity) mActivity).TryInternetAgain();
                    }

                    if (mActivity instanceof PlayWinClaimActivity) {
                        ((PlayWinClaimActivity) mActivity).TryInternetAgain();
                    }

                    // This is the last check. If the host matches none of the listed types, the
                    // click ends with no call and no feedback, and nothing in this fragment
                    // removes the error view.
                    if (mActivity instanceof FreeClassActivity) {
                        ((FreeClassActivity) mActivity).TryInternetAgain();
                    }



                }
            });
        }
        catch(Exception ex){

        }
	    	
	    // The view is returned even when the try block failed, so the error layout is still shown
	    // in that case, only without a working retry click. The status bar colour set above stays
	    // in effect either way.
	    return view;
    }
	
	

}
