/*
 * Handles the recipe-of-the-day response. It is built with a CuisinesLoadTask parent and a
 * cuisines response that has already been received. On a result it stores the recipe and the
 * cuisine list on the parent's MainFragment, caches both in MainActivity and draws them. Unless
 * skipStatus is set, both callbacks also ask MainActivity to fetch the subscription status.
 */
package mobi.ixtevan.cookandeat.fragments;

import mobi.ixtevan.cookandeat.MainActivity;
import mobi.ixtevan.cookandeat.d.CuisinesResponse;
import mobi.ixtevan.cookandeat.d.RecipeResponse;
import mobi.ixtevan.cookandeat.util.BaseResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class RecipeLoadTask extends BaseResponseHandler {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

    final CuisinesLoadTask parent;
    /**
     * When true, neither callback fetches the subscription status.
     */
    private final boolean skipStatus;
    /**
     * Kept so that the cuisines from the earlier response are stored together with the recipe in
     * onResult2.
     */
    private final CuisinesResponse cuisinesResponse;

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    RecipeLoadTask(final CuisinesLoadTask parent, final FendatraBaseActivity activity, final boolean retryEnabled, final boolean skipStatus,
                   final CuisinesResponse cuisinesResp) {
        super(activity, retryEnabled);
        this.parent = parent;
        this.skipStatus = skipStatus;
        this.cuisinesResponse = cuisinesResp;
    }

    // *********************************************************************************************
    // BaseResponseHandler Methods.
    // *********************************************************************************************

    @Override
    public void onFinish() {
        super.onFinish();
        // The activity check skips the fetch when the fragment was detached during the request.
        if (!skipStatus && parent.fragment.getActivity() != null) {
            ((MainActivity) parent.fragment.getActivity()).fetchSubscriptionStatus();
        }
    }

    @Override
    public void onResult2(Object obj) {
        super.onResult2(obj);

        // Fetching subscription status.
        if (!skipStatus && parent.fragment.getActivity() != null) {
            ((MainActivity) parent.fragment.getActivity()).fetchSubscriptionStatus();
        }

        final RecipeResponse recipeResp = (RecipeResponse) obj;

        // Both fields are set before the caching and drawing below, which read them back from the
        // fragment.
        parent.fragment.recipeOfTheDay = recipeResp.getRecipe();
        parent.fragment.cuisines = cuisinesResponse.getCuisines();

        // Only the caching needs an attached activity; the fields are set and the show methods run
        // in either case.
        if (parent.fragment.getActivity() != null) {
            ((MainActivity)parent.fragment.getActivity()).setRecipeAndCuisines(parent.fragment.recipeOfTheDay, parent.fragment.cuisines);
        }
        // Cuisines are drawn first. showRecipeOfTheDay does nothing if getRecipe() returned null.
        parent.fragment.showCuisines();
        parent.fragment.showRecipeOfTheDay();
    }
}
