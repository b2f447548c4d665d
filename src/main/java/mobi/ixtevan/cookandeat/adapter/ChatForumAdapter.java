/*
 * Supplies list rows for forum subjects from a raw ArrayList that is held by reference, not
 * copied. A row is inflated from chat_forum_item only when no recycled row is passed in, and its
 * four TextViews are cached in a ChatForumHolder stored as the row's tag. Every call, new or
 * recycled, then refills those views from the element at the given position.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.data.ForumSubject;

/**
 * Lists forum posts, and elements must be ForumSubject for the casts in getView.
 */
public class ChatForumAdapter extends BaseAdapter {

  private Context context;
  private ArrayList posts;

  public ChatForumAdapter(Context con, ArrayList items) {
    this.context = con;
    this.posts = items;
  }

  @Override
  public int getCount() {
    return posts.size();
  }

  @Override
  public Object getItem(int position) {
    return posts.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    ChatForumHolder holder = null;

    // Only a fresh row is inflated and given a holder; a recycled convertView already carries its
    // holder as its tag.
    if (row == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflating with a null parent means the root's layout_ attributes are not resolved against
      // a parent.
      row = inflater.inflate(R.layout.chat_forum_item, null);

      holder = new ChatForumHolder();
      holder.userNameText = (TextView) row.findViewById(R.id.user_name);
      holder.numberText = (TextView) row.findViewById(R.id.text_number);
      holder.forumText = (TextView) row.findViewById(R.id.text_forum);
      holder.dateText = (TextView) row.findViewById(R.id.text_date);
      row.setTag(holder);
    }
    
    // The holder is read from the tag for both fresh and recycled rows, so any convertView passed
    // in must have been built here.
    holder = (ChatForumHolder) row.getTag();
    // The shown number is 1-based and comes from list position, not from the subject.
    holder.numberText.setText(String.valueOf((position+1)));
    holder.forumText.setText(((ForumSubject)posts.get(position)).getShortText());
    holder.dateText.setText(((ForumSubject)posts.get(position)).getDate());
    holder.userNameText.setText(((ForumSubject)posts.get(position)).getUserName());
    
    return row;
  }
}
