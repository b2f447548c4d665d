package com.fendatra.util.ui2;

import android.os.Bundle;

/**
 * Use this as the activity for a view with only one layout
 * You need to implement the getLayoutId() method
 */
public abstract class TemplateActivity extends BaseActivity implements ActivityHooks {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields(savedInstanceState);
        int layoutId = getLayoutId(savedInstanceState);
        // A layout id of 0 skips setContentView. setupViews and loadData still run, so they must
        // cope with no content view.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        setupViews(savedInstanceState);
        loadData(savedInstanceState);
    }
}
