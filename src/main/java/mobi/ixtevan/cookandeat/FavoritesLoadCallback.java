/*
 * Handles the recipe-box response for RecipeBoxActivity. It stores the returned recipes on the
 * activity, then either shows them in the grid or, for an empty list, hides the grid and shows the
 * empty-favorites text.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.d.RecipeListResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class FavoritesLoadCallback extends DialogResponseHandler {
    final RecipeBoxActivity activity;

    FavoritesLoadCallback(RecipeBoxActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RecipeListResponse response = (RecipeListResponse) result;
        this.activity.recipes = response.getRecipes();
        if ((this.activity.recipes != null) && (this.activity.recipes.size() > 0)) {
            this.activity.showRecipes(this.activity.recipes);
        } else if ((this.activity.recipes != null) && (this.activity.recipes.size() == 0)) {
            this.activity.recipeGrid.setVisibility(View.GONE);
            this.activity.findViewById(R.id.text_empty_fav).setVisibility(View.VISIBLE);
        }
    }
}
