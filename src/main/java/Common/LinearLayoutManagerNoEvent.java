package Common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The list never takes vertical drags, so they scroll the page around it; sideways scrolling of a
 * horizontal list is unchanged.
 */
public class LinearLayoutManagerNoEvent extends LinearLayoutManager {

    public LinearLayoutManagerNoEvent(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
