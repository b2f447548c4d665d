/*
 * Handles a further page of chat messages for OneOnOneChatListActivity. It appends the page to the
 * activity's existing message list, hides the load-more row once the response reports the last
 * page, and then redraws the list.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.MessagesResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ChatListAppendCallback extends DialogResponseHandler {
    final OneOnOneChatListActivity activity;

    ChatListAppendCallback(OneOnOneChatListActivity activity, FendatraBaseActivity fendatraActivity, boolean retryEnabled) {
        super(fendatraActivity, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        MessagesResponse res = (MessagesResponse) result;
        // This callback only ever hides the row; ChatListCallback is what shows it again.
        if (res.isLastPage()) {
            this.activity.loadMoreLayout.setVisibility(View.GONE);
        }
        ArrayList messages = res.getMessages();
        // A null or empty page adds nothing, but showMessages below still runs, so the list is
        // redrawn unchanged.
        if ((messages != null) && (messages.size() > 0)) {
            this.activity.messages.addAll(messages);
        }
        this.activity.showMessages();
    }
}
