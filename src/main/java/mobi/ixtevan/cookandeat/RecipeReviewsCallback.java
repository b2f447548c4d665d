package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.CommentsResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * Appends each further page of comments to those already held.
 */
class RecipeReviewsCallback extends DialogResponseHandler {
    final RecipeDetailsActivity activity;

    RecipeReviewsCallback(RecipeDetailsActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object paramObject) {
        super.onResult2(paramObject);
        CommentsResponse localCommentsResponse = (CommentsResponse) paramObject;
        // Load-more is only hidden here and is never shown again.
        if (localCommentsResponse.isLastPage()) {
            this.activity.loadMoreLayout.setVisibility(View.GONE);
        }
        ArrayList localArrayList = localCommentsResponse.getComments();
        if ((localArrayList != null) && (localArrayList.size() > 0)) {
            this.activity.comments.addAll(localArrayList);
        }
        // Runs even when the page added no comments.
        this.activity.showComments();
    }
}
