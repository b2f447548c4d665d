/*
 * Handles the recipe-details response for RecipeDetailsActivity. It starts the comment load,
 * stores the returned recipe, and displays the recipe when one is present.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.RecipeResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class RecipeDetailsCallback extends DialogResponseHandler {
    final RecipeDetailsActivity activity;

    RecipeDetailsCallback(RecipeDetailsActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RecipeResponse response = (RecipeResponse) result;
        // Called before the recipe is read, so it runs even when getRecipe returns null.
        this.activity.loadComments();
        this.activity.recipe = response.getRecipe();
        // A null recipe leaves the recipe view undrawn, although the comment load has already
        // started.
        if (this.activity.recipe != null) {
            this.activity.displayRecipe();
        }
    }

    /**
     * Overrides onRetry but only defers to the base handler.
     */
    @Override
    public void onRetry() {
        super.onRetry();
    }
}
