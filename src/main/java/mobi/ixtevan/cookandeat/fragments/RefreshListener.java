/*
 * Pull-to-refresh handler for MainFragment's scroll view. It requests the cuisines again straight
 * away, without the cache check that loadContent makes, and passes skipStatus as true.
 * showCuisines stops the spinner when the data arrives.
 */
package mobi.ixtevan.cookandeat.fragments;

class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    final MainFragment fragment;

    RefreshListener(final MainFragment fragment) {
        this.fragment = fragment;
    }

    // *********************************************************************************************
    // Refresh listener Method.
    // *********************************************************************************************

    @Override
    public void onRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        // Pull the refresh.
        fragment.loadCuisines(fragment.context, true);
    }
}
