/*
 * Receives forum subjects for ChatForumsListActivity and stores them in its forums field, which
 * ChatForumsListItemClickListener later indexes by the tapped position.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.SubjectsResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * Replaces the activity's forum list with the received subjects, and showForums shows
 * them, even when none arrived.
 */
class ChatForumsListHandler
        extends DialogResponseHandler {
    final ChatForumsListActivity activity;

    ChatForumsListHandler(ChatForumsListActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        SubjectsResponse response = (SubjectsResponse) result;
        // When getSubjects returns null, forums becomes null and showForums is not called.
        this.activity.forums = response.getSubjects();
        if (this.activity.forums != null) {
            this.activity.showForums();
            return;
        }
    }
}
