/*
 * Once the reply-submitted alert is dismissed, resets the forum thread to page 1 and reloads its
 * replies through the handler's activity.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ChatForumReplyDismissListener
        implements DialogInterface.OnDismissListener {
    final ChatForumReplyHandler parent;

    ChatForumReplyDismissListener(ChatForumReplyHandler parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        parent.activity.page = 1;
        parent.activity.loadReplies();
    }
}
