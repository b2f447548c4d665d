package com.fendatra.util.ui2;

import android.os.Bundle;

/**
 * Is the interface that guides the life-cycle of activities
 */
public interface ActivityHooks {

    /**
     * Hooks are called in order: initFields, getLayoutId, setupViews, loadData. Each receives the
     * same saved state, which is null on a fresh start.
     */
    void initFields(Bundle savedInstanceState);

    /**
     * Each activity should have only one layoutId
     *
     * @param savedInstanceState saved state of the activity
     * @return the layout id of the activity
     */
    int getLayoutId(Bundle savedInstanceState);

    void setupViews(Bundle savedInstanceState);

    void loadData(Bundle savedInstanceState);

}
