/*
 * On pull-to-refresh, restarts the current tab from scratch: page 1, scroll position 0 and a new
 * empty list, then asks the activity to load that page.
 */
package mobi.ixtevan.cookandeat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import java.util.ArrayList;

class AllRecipesRefreshListener
        implements OnRefreshListener {
    final AllRecipesActivity activity;

    AllRecipesRefreshListener(AllRecipesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.pageNumbers[this.activity.currentTab] = 1;
        this.activity.scrollPositions[this.activity.currentTab] = 0;
        this.activity.recipeLists[this.activity.currentTab] = null;
        // An empty list, not null, is needed because AllRecipesPageHandler appends to
        // recipeLists[tab] without a null check.
        this.activity.recipeLists[this.activity.currentTab] = new ArrayList();
        this.activity.loadRecipes(this.activity.currentTab, this.activity.pageNumbers[this.activity.currentTab]);
    }
}
