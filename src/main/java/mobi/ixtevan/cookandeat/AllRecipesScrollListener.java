/*
 * Shows and hides the activity's load-more row as the grid scrolls. It uses the activity's
 * loadingMore flag and the first visible position recorded when the row appeared.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AbsListView;

class AllRecipesScrollListener implements AbsListView.OnScrollListener {
    final AllRecipesActivity activity;
    /**
     * -1 means no position has been recorded; the field is set when the load-more row is made
     * visible.
     */
    int firstVisiblePosition;

    AllRecipesScrollListener(AllRecipesActivity activity) {
        super();
        this.activity = activity;
        firstVisiblePosition = -1;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState) {
        // The bottom is reached when the last visible index equals the count minus one, e.g. index
        // 19 of 20 items, and the row is shown only while more pages remain.
        if (abslistview.getLastVisiblePosition() == -1 + activity.recipesGrid.getCount() && activity.loadingMore) {
            if (activity.loadMoreLayout.getVisibility() != View.VISIBLE) {
                activity.loadMoreLayout.setVisibility(View.VISIBLE);
                firstVisiblePosition = abslistview.getFirstVisiblePosition();
            }
            return;
        }
        // When scrolling stops at a first position other than the one recorded when the row
        // appeared, the row is hidden.
        if (scrollState == SCROLL_STATE_IDLE && firstVisiblePosition != abslistview.getFirstVisiblePosition()) {
            activity.loadMoreLayout.setVisibility(View.GONE);
            return;
        }
    }
}
