/*
 * Handles a page of recipe comments. The load-more row is shown unless this is the last page, and
 * the returned comments replace the activity's list.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.d.CommentsResponse;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

class RecipeCommentsHandler extends DialogResponseHandler {
    
    final RecipeDetailsActivity activity;
    
    RecipeCommentsHandler(RecipeDetailsActivity activity, FendatraBaseActivity baseActivity, boolean retryEnabled) {
        super(baseActivity, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result)
    {
        super.onResult2(result);
        CommentsResponse resp = (CommentsResponse) result;
        if (resp.isLastPage()) {
            // Visibility is only changed from VISIBLE or from GONE; an INVISIBLE row is left as it
            // is by both branches.
            if (this.activity.loadMoreLayout.getVisibility() == View.VISIBLE)
                this.activity.loadMoreLayout.setVisibility(View.GONE);
        } else {
            if (this.activity.loadMoreLayout.getVisibility() == View.GONE)
                this.activity.loadMoreLayout.setVisibility(View.VISIBLE);
        }
        // Replaces rather than appends, and is stored even when null or empty; in that case
        // showComments is skipped.
        this.activity.comments = resp.getComments();
        if (this.activity.comments != null && this.activity.comments.size() > 0) {
            this.activity.showComments();
        }
    }
}
