// Replacement for com.aspsine:SwipeToLoadLayout (not served): wraps the child with id swipe_target;
// a pull down at its top refreshes, a pull up at its bottom loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.valdemex.jishiyu.jishi.R;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore;
    private View target;
    private float downY;
    private final int slop, trigger;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    /** true starts a refresh (onRefresh runs once the layout is attached); false ends it. */
    public void setRefreshing(boolean r) {
        if (r == refreshing) return;
        refreshing = r;
        if (r) post(() -> {
            if (refreshing && refreshListener != null) refreshListener.onRefresh();
        });
    }

    public void setLoadingMore(boolean l) {
        if (l == loadingMore) return;
        loadingMore = l;
        if (l) post(() -> {
            if (loadingMore && loadMoreListener != null) loadMoreListener.onLoadMore();
        });
    }

    // dy > 0 pulls down at the top, dy < 0 pulls up at the bottom.
    private boolean canPull(float dy) {
        return dy > slop && !refreshing && refreshListener != null && !target.canScrollVertically(-1)
                || dy < -slop && !loadingMore && loadMoreListener != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only swipe_target moves, by half the pull distance; this stub adds no refresh
                // header or load-more footer, which the library slides in above and below the
                // target.
                target.setTranslationY(canPull(dy) ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dy) >= trigger && canPull(dy)) {
                    if (dy > 0) setRefreshing(true);
                    else setLoadingMore(true);
                }
                // falls through
            case MotionEvent.ACTION_CANCEL:
                target.setTranslationY(0);
        }
        return true;
    }
}
