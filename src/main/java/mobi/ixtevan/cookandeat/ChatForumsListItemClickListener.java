/*
 * Opens a forum thread for the tapped subject. It copies the subject's author name and id, its
 * short and long text, its date and its id, together with the activity's expert type, into the
 * intent extras.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.cookandeat.data.ForumSubject;

class ChatForumsListItemClickListener
        implements AdapterView.OnItemClickListener {
    final ChatForumsListActivity activity;

    ChatForumsListItemClickListener(ChatForumsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, ChatForumActivity.class);
        // position indexes the activity's forums list, so that list must still be the one the list
        // view was built from; each extra reads the same element again.
        intent.putExtra("username", ((ForumSubject) this.activity.forums.get(position)).getUserName());
        intent.putExtra("userID", ((ForumSubject) this.activity.forums.get(position)).getUserId());
        intent.putExtra("subjectTitle", ((ForumSubject) this.activity.forums.get(position)).getShortText());
        intent.putExtra("subjectText", ((ForumSubject) this.activity.forums.get(position)).getLongText());
        intent.putExtra("subjectDate", ((ForumSubject) this.activity.forums.get(position)).getDate());
        intent.putExtra("subjectDate", ((ForumSubject) this.activity.forums.get(position)).getDate());
        intent.putExtra("subjectId", ((ForumSubject) this.activity.forums.get(position)).getId());
        // expertType is passed on unchanged from the list screen.
        intent.putExtra("expertType", this.activity.expertType);
        this.activity.startActivityForResult(intent, 6789);
    }
}
