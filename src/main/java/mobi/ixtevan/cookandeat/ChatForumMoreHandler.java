/*
 * Handles a further page of forum replies: it hides the load-more row on the last page, appends
 * any received replies to the activity's comments and redisplays them.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.RepliesResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ChatForumMoreHandler
        extends DialogResponseHandler {
    final ChatForumActivity activity;

    ChatForumMoreHandler(ChatForumActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        RepliesResponse response = (RepliesResponse) result;
        if (response.isLastPage()) {
            // Unlike ChatForumHandler, this handler only ever hides the row and never makes it
            // visible.
            this.activity.loadMoreLayout.setVisibility(View.GONE);
        }
        ArrayList replies = response.getReplies();
        if ((replies != null) && (replies.size() > 0)) {
            // comments must already hold a list, since addAll is called on it without a null
            // check.
            this.activity.comments.addAll(replies);
        }
        this.activity.showReplies();
    }
}
