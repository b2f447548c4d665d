/*
 * Response handler for posting a comment on the recipe details screen. Once a result arrives, it
 * reloads the comments starting from the first page.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class CommentPostedCallback extends DialogResponseHandler {
    final RecipeDetailsActivity activity;

    /**
     * activity receives the reload. owner and retryEnabled are passed unchanged to the base
     * handler.
     */
    CommentPostedCallback(RecipeDetailsActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    /**
     * Any successful response resets paging; the response object is not read.
     */
    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        // page is set to 1 before loadComments runs.
        this.activity.page = 1;
        this.activity.loadComments();
    }
}
