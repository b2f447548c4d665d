/*
 * Switches the recipes screen to the tab whose position was fixed at construction. It restyles the
 * new and old tab views, updates currentTab and hides the load-more row. It then redisplays that
 * tab's cached list, or, when that list is null or empty, loads the tab's stored page number.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

class AllRecipesTabClickListener
        implements View.OnClickListener {
    final AllRecipesActivity activity;
    private final int position;

    AllRecipesTabClickListener(AllRecipesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already current does nothing.
        if (this.position != this.activity.currentTab) {
            this.activity.tabViews[this.position].setTextColor(this.activity.getResources().getColor(R.color.red));
            this.activity.tabViews[this.position].setBackgroundResource(R.drawable.tab_s);
            this.activity.tabViews[this.activity.currentTab].setTextColor(this.activity.getResources().getColor(R.color.grey));
            this.activity.tabViews[this.activity.currentTab].setBackgroundResource(R.drawable.tab);
            // currentTab may change only after the old tab is restyled, because the two lines
            // above index tabViews with the old value.
            this.activity.currentTab = this.position;
            this.activity.loadMoreLayout.setVisibility(View.GONE);
            if ((this.activity.recipeLists[this.activity.currentTab] != null) && (this.activity.recipeLists[this.activity.currentTab].size() > 0)) {
                this.activity.showRecipes(this.activity.recipeLists[this.activity.currentTab]);
                return;
            }
            // Loads the page number saved for this tab, not always page 1.
            this.activity.loadRecipes(this.activity.currentTab, this.activity.pageNumbers[this.activity.currentTab]);
            return;
        }
    }
}
