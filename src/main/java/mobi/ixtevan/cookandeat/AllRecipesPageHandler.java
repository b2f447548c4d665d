/*
 * Handles one page of recipes for a tab. It records on the activity whether more pages remain,
 * appends the page's recipes to that tab's list, then redraws the grid from the full list. The tab
 * index fixed at construction picks which entry in recipeLists grows, so a reply is added to its
 * own tab even if currentTab has changed meanwhile.
 */
package mobi.ixtevan.cookandeat;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.RecipePageResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class AllRecipesPageHandler
        extends DialogResponseHandler {
    final AllRecipesActivity activity;
    private final int tab;

    AllRecipesPageHandler(AllRecipesActivity activity, FendatraBaseActivity owner, boolean retryEnabled, int tab) {
        super(owner, retryEnabled);
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RecipePageResponse response = (RecipePageResponse) result;
        // loadingMore stays true until the response reports the last page, and
        // AllRecipesScrollListener reads it to decide whether to show the load-more row.
        this.activity.loadingMore = (!response.isLastPage());
        ArrayList recipes = response.getRecipes();
        if ((recipes != null) && (recipes.size() > 0)) {
            // recipeLists[tab] must be non-null here; the refresh listener resets it to an
            // empty list.
            this.activity.recipeLists[this.tab].addAll(recipes);
        }
        // The grid is redrawn even when the page brought null or no recipes, so it still shows the
        // existing list.
        this.activity.showRecipes(this.activity.recipeLists[this.tab]);
    }
}
