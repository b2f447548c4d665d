/*
 * Handles a page of recipe comments for RecipeDetailsActivity. It appends the page to the
 * activity's comment list, hides the load-more row on the last page, and redraws the comments.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.CommentsResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class RecipeReviewsCallback extends DialogResponseHandler {
    final RecipeDetailsActivity activity;

    RecipeReviewsCallback(RecipeDetailsActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        CommentsResponse response = (CommentsResponse) result;
        // This callback only hides the row; it never shows it again.
        if (response.isLastPage()) {
            this.activity.loadMoreLayout.setVisibility(View.GONE);
        }
        ArrayList comments = response.getComments();
        // A null or empty page adds nothing, but showComments below still runs.
        if ((comments != null) && (comments.size() > 0)) {
            this.activity.comments.addAll(comments);
        }
        this.activity.showComments();
    }
}
