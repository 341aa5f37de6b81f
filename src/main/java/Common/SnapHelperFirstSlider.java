package Common;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a card into place after each swipe, moving at most one card whatever the fling speed.
 */
public class SnapHelperFirstSlider extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(snapView);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        if (velocity > 0) {
            position++;
        } else if (velocity < 0) {
            position--;
        }
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, position));
    }
}
