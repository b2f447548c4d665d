/*
 * Handles the first page of chat messages for OneOnOneChatListActivity. It replaces the activity's
 * message list with the response and sets the load-more row to match whether more pages exist.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.d.MessagesResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ChatListCallback extends DialogResponseHandler {
    final OneOnOneChatListActivity activity;

    ChatListCallback(OneOnOneChatListActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        MessagesResponse response = (MessagesResponse) result;
        // The row is shown when pages remain and hidden on the last page; the visibility checks
        // only skip calls that would change nothing.
        if (response.isLastPage()) {
            if (this.activity.loadMoreLayout.getVisibility() == View.VISIBLE) {
                this.activity.loadMoreLayout.setVisibility(View.GONE);
            }
        } else {
            if (this.activity.loadMoreLayout.getVisibility() == View.GONE) {
                this.activity.loadMoreLayout.setVisibility(View.VISIBLE);
            }
        }
        // The list is replaced rather than appended to, so pages loaded earlier are dropped, and
        // the field may be left null.
        this.activity.messages = response.getMessages();
        // showMessages runs only for a non-empty list.
        if ((this.activity.messages != null) && (this.activity.messages.size() > 0)) {
            this.activity.showMessages();
        }
    }
}
