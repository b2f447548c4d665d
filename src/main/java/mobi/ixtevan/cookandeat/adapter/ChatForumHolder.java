/*
 * Caches the four TextViews of one forum row for ChatForumAdapter.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.widget.TextView;

class ChatForumHolder {
  TextView userNameText;
  TextView numberText;
  TextView forumText;
  TextView dateText;
}
