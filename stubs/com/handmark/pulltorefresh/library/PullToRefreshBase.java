package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's base view, which is served only as an apklib
 * without classes. It holds its refreshable view and calls the listener when that view, scrolled
 * to its top, is pulled down; onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /** Stand-in for the library's OnRefreshListener. */
    public interface OnRefreshListener {

        /** Called on the UI thread when the user pulls the view down from its top. */
        void onRefresh(PullToRefreshBase refreshView);
    }

    static final int PULL_DISTANCE = 100;

    private final View refreshableView;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = refreshableView.canScrollVertically(-1) ? -1 : event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0
                && event.getY() - downY > PULL_DISTANCE) {
            downY = -1;
            if (!refreshing && listener != null) {
                refreshing = true;
                listener.onRefresh(this);
            }
            return true;
        }
        return false;
    }
}
