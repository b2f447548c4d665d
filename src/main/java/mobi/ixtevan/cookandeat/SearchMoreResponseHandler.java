/*
 * Handles a further page of search results: appends its recipes to the activity's list, hides the
 * load-more row and redraws the full list.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.RecipeListResponse;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

class SearchMoreResponseHandler extends DialogResponseHandler {
    
    final SearchResultsActivity activity;
    
    SearchMoreResponseHandler(SearchResultsActivity activity, FendatraBaseActivity baseActivity, boolean retryEnabled) {
        super(baseActivity, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result)
    {
        super.onResult2(result);
        RecipeListResponse resp = (RecipeListResponse) result;
        // loading stays true while more pages exist; the scroll listener reads it before showing
        // the load-more row.
        this.activity.loading = !resp.isLastPage();
        ArrayList recipes = resp.getRecipes();
        if (recipes != null && recipes.size() > 0) {
            // Appends, so results must already hold the earlier pages.
            this.activity.results.addAll(recipes);
        }
        this.activity.loadMoreLayout.setVisibility(View.GONE);
        this.activity.showResults(this.activity.results);
    }
}
