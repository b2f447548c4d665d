/*
 * Handles the first page of replies in a forum thread. It shows the load-more row when more pages
 * exist and hides it on the last page. It then replaces the activity's comments with the received
 * replies and shows them.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.d.RepliesResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ChatForumHandler
        extends DialogResponseHandler {
    final ChatForumActivity activity;

    ChatForumHandler(ChatForumActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RepliesResponse response = (RepliesResponse) result;
        if (response.isLastPage()) {
            // The checks skip redundant changes.
            if (this.activity.loadMoreLayout.getVisibility() == View.VISIBLE) {
                this.activity.loadMoreLayout.setVisibility(View.GONE);
            }
        } else if (this.activity.loadMoreLayout.getVisibility() == View.GONE) {
            this.activity.loadMoreLayout.setVisibility(View.VISIBLE);
        }
        // The list is replaced, not appended to; ChatForumMoreHandler later calls addAll on this
        // same field.
        this.activity.comments = response.getReplies();
        // showReplies is skipped when the received list is null or empty.
        if ((this.activity.comments != null) && (this.activity.comments.size() > 0)) {
            this.activity.showReplies();
            return;
        }
    }
}
