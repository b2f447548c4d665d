package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** Stand-in for the pull-to-refresh library's grid: its refreshable view is a GridView. */
public class PullToRefreshGridView extends PullToRefreshBase {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context, attrs);
        grid.setId(View.NO_ID);
        return grid;
    }

    public int getCount() {
        return ((GridView) getRefreshableView()).getCount();
    }
}
