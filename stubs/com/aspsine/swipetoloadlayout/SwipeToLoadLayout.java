// Stand-in for SwipeToLoadLayout: a pull down on its content (first child, swipe_target) at its top refreshes on release.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Refresh only: unlike SwipeToLoadLayout, there is no load-more footer or setOnLoadMoreListener,
 * so an OnLoadMoreListener is never called, and a ProgressBar stands in for the header view.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener listener;
    private OnTouchListener touchListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private ProgressBar progress;
    private float downY;
    // The gesture's first move past the slop decides whether it is a pull or the content's drag.
    private boolean decided;
    private boolean pulling;
    private final int slop;
    private final int trigger;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Turning refresh off drops the pull under way; while it is off the content has the drag. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        pulling &= enabled;
    }

    /**
     * Setting true here only shows the ProgressBar and calls no listener, while SwipeToLoadLayout
     * scrolls to the refreshing state and then calls onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && progress == null) {
            progress = new ProgressBar(getContext());
            addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (progress != null) progress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /** The touch listener sees every touch on the layout, before the layout and its content. */
    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return touchListener != null && touchListener.onTouch(this, event) || super.dispatchTouchEvent(event);
    }

    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            decided = pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !decided
                && Math.abs(event.getY() - downY) > slop) {
            decided = true;
            View target = getChildAt(0);
            pulling = event.getY() > downY && refreshEnabled && target != null && !target.canScrollVertically(-1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulling && !refreshing && listener != null
                && event.getY() - downY >= trigger) {
            setRefreshing(true);
            listener.onRefresh();
        }
        return true;
    }
}
