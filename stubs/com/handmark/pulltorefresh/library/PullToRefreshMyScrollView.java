package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import mobi.ixtevan.cookandeat.util.LinearContainer;

/**
 * Stand-in for the app's pull-to-refresh scroll view, built on the library's base view: its
 * refreshable view is a LinearContainer, which takes the content declared inside it in a layout.
 */
public class PullToRefreshMyScrollView extends PullToRefreshBase {

    public PullToRefreshMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return new LinearContainer(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View content = getChildAt(1);
            removeViewAt(1);
            ((LinearContainer) getRefreshableView()).addView(content);
        }
    }
}
