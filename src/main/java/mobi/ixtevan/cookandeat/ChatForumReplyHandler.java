/*
 * After a reply is submitted, shows a success alert whose dismissal, through
 * ChatForumReplyDismissListener, reloads the thread from page 1.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ChatForumReplyHandler extends DialogResponseHandler {
    final ChatForumActivity activity;

    ChatForumReplyHandler(ChatForumActivity forumActivity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        activity = forumActivity;
    }

    @Override
    public void onResult2(Object obj) {
        super.onResult2(obj);
        // The listener is given this handler so it can reach the activity through its activity
        // field.
        activity.showAlert(activity.getString(R.string.success), activity.getString(R.string.reply_submitted), new ChatForumReplyDismissListener(this));
    }
}
