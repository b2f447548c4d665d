/*
 * Shows and hides the search results list's load-more row as scrolling changes state.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener {
    
    /**
     * First visible position when the row was last shown. -1 matches no real position, so before
     * the first show, an idle event always hides the row.
     */
    int lastFirstVisible;
    final SearchResultsActivity activity;
    
    InfiniteScrollListener(SearchResultsActivity activity) {
        this.lastFirstVisible = -1;
        this.activity = activity;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Last row reached while activity.loading is set; for example, with 20 results, a last
        // visible position of 19 qualifies.
        if ((view.getLastVisiblePosition() == this.activity.resultsAdapter.getCount() - 1) && this.activity.loading) {
            if (this.activity.loadMoreLayout.getVisibility() != View.VISIBLE) {
                this.activity.loadMoreLayout.setVisibility(View.VISIBLE);
                this.lastFirstVisible = view.getFirstVisiblePosition();
            }
        }
        else {
            // The row is hidden only once scrolling settles at a first visible position other than
            // the recorded one.
            if (scrollState == SCROLL_STATE_IDLE && this.lastFirstVisible != view.getFirstVisiblePosition()) {
                this.activity.loadMoreLayout.setVisibility(View.GONE);
            }
        }		
    }
}
