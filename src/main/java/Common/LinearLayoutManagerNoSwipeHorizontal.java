/*
 * Horizontal scrolling is gated by one flag, and only this manager's own smooth scroller changes
 * it. canScrollHorizontally reads the flag, and the scroller built in smoothScrollToPosition sets
 * it in onStart and clears it in onStop.
 */
package Common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The user cannot swipe the list sideways; smoothScrollToPosition still pages it, because
 * horizontal scrolling is allowed while that smooth scroll runs. Vertical scrolling is unchanged.
 */
public class LinearLayoutManagerNoSwipeHorizontal extends LinearLayoutManager {
    /**
     * This field is shared by canScrollHorizontally and the anonymous scroller, and is false
     * outside a scroller's onStart to onStop span.
     */
    private boolean paging = false;

    public LinearLayoutManagerNoSwipeHorizontal(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        // It still defers to the base check, so a vertical list stays unscrollable sideways even
        // while paging.
        return paging && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onStart() {
                // The flag is set before the base onStart so that horizontal scrolling is already
                // allowed when the scroller begins moving.
                paging = true;
                super.onStart();
            }

            @Override
            protected void onStop() {
                super.onStop();
                // The flag is cleared after the base onStop, so swipes are blocked again whether
                // the scroll reached its target or was stopped.
                paging = false;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
