package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's base view (obfuscated name b_2), which is served
 * only as an apklib without classes. It holds its refreshable view and calls the listener when
 * that view, scrolled to its top, is pulled down; j() ends the refresh.
 */
public abstract class b_2 extends LinearLayout {

    static final int PULL_DISTANCE = 100;

    private final View refreshableView;
    private e listener;
    private boolean refreshing;
    private float downY = -1;

    protected b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(e listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** onRefreshComplete */
    public void j() {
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
                listener.a(this);
            }
            return true;
        }
        return false;
    }
}
