package com.handmark.pulltorefresh.library;

/** Stand-in for the pull-to-refresh library's OnRefreshListener (obfuscated name e). */
public interface e {

    /** onRefresh: called on the UI thread when the user pulls the view down from its top. */
    void a(b_2 refreshView);
}
