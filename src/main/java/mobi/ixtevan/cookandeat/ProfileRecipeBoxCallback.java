package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.RecipeListResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ProfileRecipeBoxCallback extends DialogResponseHandler {
    final ProfileActivity activity;

    ProfileRecipeBoxCallback(ProfileActivity activity, FendatraBaseActivity fendatraActivity, boolean finishActivity) {
        super(fendatraActivity, finishActivity);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RecipeListResponse res = (RecipeListResponse) result;
        activity.recipes = res.getRecipes();
        // A null or empty list keeps the empty recipe-box layout in place.
        if ((activity.recipes != null) && (activity.recipes.size() > 0)) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            activity.emptyRecipeBoxLayout.setVisibility(8);
            activity.recipeBoxLayout.setVisibility(0);
            activity.showRecipes(activity.recipes);
        }
    }
}
