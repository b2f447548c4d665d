/*
 * Handles the first page of search results. The list replaces the activity's results and is shown;
 * otherwise a no-results alert appears, and dismissing it closes the screen.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.RecipeListResponse;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

class SearchResultsResponseHandler extends DialogResponseHandler {
    
    final SearchResultsActivity activity;
    
    SearchResultsResponseHandler(SearchResultsActivity activity, FendatraBaseActivity baseActivity, boolean retryEnabled) {
        super(baseActivity, retryEnabled);
        this.activity = activity;		
    }
    
    @Override
    public void onResult2(Object result)
    {
        super.onResult2(result);
        RecipeListResponse resp = (RecipeListResponse) result;
        // loading is true unless this was the last page.
        this.activity.loading = !resp.isLastPage();
        this.activity.results = resp.getRecipes();
        // A null list and an empty list both count as no results.
        if (this.activity.results != null && this.activity.results.size() > 0) {
            this.activity.showResults(this.activity.results);
        }
        else {
            this.activity.showAlert(this.activity.getString(R.string.no_result_title), this.activity.getString(R.string.no_result), new SearchEmptyDismissListener(this));
        }
    }
}
