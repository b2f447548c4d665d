/*
 * Lists users from a raw ArrayList held by reference, with each element cast to Follow. Fresh rows
 * inflate user_item and store a UserHolder tag holding the name, country and avatar views. Every
 * call fills those views from the element at the position, upper-casing the name and country.
 * getUser and getItem return that same cast element.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.data.Follow;

public class UserAdapter extends BaseAdapter {

  private Context context;
  private ArrayList users;

  public UserAdapter(Context con, ArrayList items) {
    this.context = con;
    this.users = items;
  }

  public Follow getUser(int position) {
    // Throws IndexOutOfBoundsException outside the list and ClassCastException if the element is
    // not a Follow.
    return (Follow) users.get(position);
  }

  @Override
  public int getCount() {
    return users.size();
  }

  @Override
  public Object getItem(int position) {
    return getUser(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    UserHolder holder = null;

    if (row == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.user_item, null);

      holder = new UserHolder();
      holder.nameText = (TextView) row.findViewById(R.id.text_user_name);
      holder.countryText = (TextView) row.findViewById(R.id.text_country);
      holder.avatarImage = (ImageViewLoading) row.findViewById(R.id.image_user);
      row.setTag(holder);
    }

    holder = (UserHolder) row.getTag();
    // toUpperCase uses the device's default locale, so results can vary by language setting. A
    // null name or country throws NullPointerException.
    holder.nameText.setText(((Follow) users.get(position)).getName().toUpperCase());
    holder.countryText.setText(((Follow) users.get(position)).getCountry().toUpperCase());
    // The avatar is requested on every bind, so a recycled row is given the current user's image
    // URL.
    holder.avatarImage.loadImage(((Follow) users.get(position)).getImageUrl());

    return row;
  }
}
