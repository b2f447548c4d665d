/*
 * Response handler for the home screen's cuisines request. On a result it draws nothing itself: it
 * starts ApiRequest.getRecipe and passes the parsed cuisines to the RecipeLoadTask listener. On
 * finish it ends the pull-to-refresh and, unless skipStatus is set, asks MainActivity to fetch the
 * subscription status. context and skipStatus are fixed at construction and carried on to the next
 * request.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.content.Context;

import mobi.ixtevan.cookandeat.MainActivity;
import mobi.ixtevan.cookandeat.d.CuisinesResponse;
import mobi.ixtevan.cookandeat.util.BaseResponseHandler;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * Handles the cuisines response and then requests the recipe of the day. The RecipeLoadTask it
 * starts applies both results together, so neither is drawn alone.
 */
class CuisinesLoadTask extends BaseResponseHandler {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

    final MainFragment fragment;
    /**
     * Passed unchanged to RecipeLoadTask, so both handlers either skip the status fetch or both
     * perform it.
     */
    private final boolean skipStatus;
    /**
     * Used only to build the follow-up recipe request.
     */
    private final Context context;

    // *********************************************************************************************
    // Init.
    // *********************************************************************************************

    CuisinesLoadTask(final MainFragment fragment, final FendatraBaseActivity activity, final boolean retryEnabled, final Context context,
                           final boolean skipStatus) {
        super(activity, retryEnabled);
        this.fragment = fragment;
        this.context = context;
        this.skipStatus = skipStatus;
    }

    // *********************************************************************************************
    // BaseResponseHandler Methods.
    // *********************************************************************************************

    @Override
    public void onFinish() {
        // The base finish runs first. The status fetch then happens only while the fragment still
        // has an activity, because getActivity is null once the fragment is detached. The fetch
        // also assumes that activity is a MainActivity.
        super.onFinish();
        // scrollView must already have been set by setupViews.
        fragment.scrollView.onRefreshComplete();
        // RecipeLoadTask also fetches status, in both onFinish and onResult2, under the same flag.
        if (!skipStatus && fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).fetchSubscriptionStatus();
        }
    }

    @Override
    public void onResult2(Object obj) {
        super.onResult2(obj);

        // The cast assumes a CuisinesResponse, which is then passed on unchanged. The recipe
        // handler always gets false for retryEnabled, whatever this handler was given.
        final CuisinesResponse cuisinesResp = (CuisinesResponse) obj;

        // The cuisines response is passed along so that both results are stored and drawn in one
        // step.
        ApiRequest.getRecipe(context, null, "1").setListener(new RecipeLoadTask(this, (FendatraBaseActivity) fragment.getActivity(), false, skipStatus, cuisinesResp)).execute();
    }


}
