package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.cookandeat.data.ForumSubject;

/**
 * Opens the tapped forum subject, passing its fields as extras. They are read from activity.forums
 * at the tapped position, so forums must match the list shown.
 */
class ChatForumsListItemClickListener
        implements AdapterView.OnItemClickListener {
    final ChatForumsListActivity activity;

    ChatForumsListItemClickListener(ChatForumsListActivity paramChatForumsListActivity) {
        this.activity = paramChatForumsListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent localIntent = new Intent(this.activity.context, ChatForumActivity.class);
        localIntent.putExtra("username", ((ForumSubject) this.activity.forums.get(position)).getUserName());
        localIntent.putExtra("userID", ((ForumSubject) this.activity.forums.get(position)).getUserId());
        localIntent.putExtra("subjectTitle", ((ForumSubject) this.activity.forums.get(position)).getShortText());
        localIntent.putExtra("subjectText", ((ForumSubject) this.activity.forums.get(position)).getLongText());
        localIntent.putExtra("subjectDate", ((ForumSubject) this.activity.forums.get(position)).getDate());
        localIntent.putExtra("subjectDate", ((ForumSubject) this.activity.forums.get(position)).getDate());
        localIntent.putExtra("subjectId", ((ForumSubject) this.activity.forums.get(position)).getId());
        // expertType is passed on unchanged from the list screen.
        localIntent.putExtra("expertType", this.activity.expertType);
        // 6789 is the same request code the other screens here use when opening activities.
        this.activity.startActivityForResult(localIntent, 6789);
    }
}
