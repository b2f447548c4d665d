/*
 * Click handler for the favorite button on RecipeDetailsActivity. It sends a logged-out user to
 * LoginActivity; otherwise it picks removal or bookmarking from the activity's favorite flag and
 * sends that request through ApiRequest.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;

class FavoriteClickListener implements View.OnClickListener {
    final RecipeDetailsActivity activity;

    FavoriteClickListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!SessionStore.getInstance(this.activity.context).isLoggedIn()) {
            Intent intent = new Intent(this.activity.context, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        // The flag changes only in the result callbacks, so it tracks the last reply the server
        // confirmed; clicks made before a reply arrives send the same request again.
        if (this.activity.favorite) {
            ApiRequest.removeFromRecipeBox(this.activity.context, this.activity.recipeId).setListener(new UnfavoriteCallback(this, this.activity, false)).execute();
            return;
        }
        ApiRequest.bookmarkRecipe(this.activity.context, this.activity.recipeId).setListener(new FavoriteCallback(this, this.activity, false)).execute();
    }
}
