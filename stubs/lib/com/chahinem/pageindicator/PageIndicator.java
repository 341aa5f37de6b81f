// Stand-in for the PageIndicator library: one dot per item of the attached RecyclerView, the current one marked.
package com.chahinem.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, spacing;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private int count, current;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            update();
        }
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 14 * density;
    }

    /** Follows this list (again, after each new adapter), dropping any list it followed before. */
    public void attachTo(RecyclerView rv) {
        if (recyclerView != null) recyclerView.removeOnScrollListener(scrollListener);
        if (adapter != null) adapter.unregisterAdapterDataObserver(dataObserver);
        recyclerView = rv;
        adapter = rv.getAdapter();
        rv.addOnScrollListener(scrollListener);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        update();
    }

    private void update() {
        int newCount = adapter != null ? adapter.getItemCount() : 0;
        int newCurrent = 0;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = lm.findFirstCompletelyVisibleItemPosition();
            newCurrent = pos != RecyclerView.NO_POSITION ? pos : Math.max(lm.findFirstVisibleItemPosition(), 0);
        }
        if (newCount != count) {
            count = newCount;
            requestLayout();
        }
        current = newCurrent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * spacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float x = (getWidth() - count * spacing) / 2f + spacing / 2f;
        for (int i = 0; i < count; i++, x += spacing) {
            // Dot colours and sizes are fixed here and the constructor's attributes are never
            // read, unlike the library, whose indicator takes its dot colours and sizes from XML
            // attributes.
            paint.setColor(i == current ? 0xFF303F9F : 0xFFBDBDBD);
            canvas.drawCircle(x, cy, i == current ? radius * 1.3f : radius, paint);
        }
    }
}
