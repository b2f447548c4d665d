/*
 * Opens the profile of the author of a reply, found at the position fixed at construction in the
 * activity's comments.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

import mobi.ixtevan.cookandeat.data.ExpertAnswer;

class ChatForumUserClickListener
        implements View.OnClickListener {
    final ChatForumActivity activity;
    private final int position;

    ChatForumUserClickListener(ChatForumActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String userId = ((ExpertAnswer) this.activity.comments.get(this.position)).getUserId();
        // Null, empty and "0" ids are rejected; e.g. an id of "0" skips the profile and shows the
        // invalid-user alert.
        if ((userId != null) && (userId.length() > 0) && (!userId.equalsIgnoreCase("0"))) {
            Intent intent = new Intent(this.activity.context, UserProfileActivity.class);
            intent.putExtra("userID", userId);
            this.activity.startActivityForResult(intent, 6789);
            return;
        }
        // The alert has an empty title and no dismiss listener.
        this.activity.showAlert("", this.activity.getString(R.string.unvalid_userId), null);
    }
}
