/*
 * Response handler for the profile recipe box request. It stores the returned recipes on the
 * activity. When there is at least one, it swaps the empty layout for the recipe box and shows
 * them.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.d.RecipeListResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ProfileRecipeBoxCallback extends DialogResponseHandler {
    final ProfileActivity activity;

    ProfileRecipeBoxCallback(ProfileActivity activity, FendatraBaseActivity fendatraActivity, boolean retryEnabled) {
        super(fendatraActivity, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RecipeListResponse res = (RecipeListResponse) result;
        // Stored even when null or empty. It replaces the list that both slideshow fade-out
        // listeners read from.
        activity.recipes = res.getRecipes();
        // A null or empty list keeps the empty recipe-box layout in place.
        if ((activity.recipes != null) && (activity.recipes.size() > 0)) {
            activity.emptyRecipeBoxLayout.setVisibility(View.GONE);
            activity.recipeBoxLayout.setVisibility(View.VISIBLE);
            activity.showRecipes(activity.recipes);
        }
    }
}
