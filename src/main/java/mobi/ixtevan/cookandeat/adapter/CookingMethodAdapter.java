/*
 * Feeds a list with numbered cooking steps from a raw ArrayList held by reference. Fresh rows
 * inflate cooking_method_item and keep their two TextViews in a CookingMethodHolder tag. Recycled
 * rows reuse that holder and are refilled on every call.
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

public class CookingMethodAdapter extends BaseAdapter {

  private Context context;
  private ArrayList steps;

  public CookingMethodAdapter(Context con, ArrayList items) {
    this.context = con;
    this.steps = items;
  }

  @Override
  public int getCount() {
    return steps.size();
  }

  @Override
  public Object getItem(int position) {
    return steps.get(position);
  }

  @Override
  public long getItemId(int position) {
    // All steps report id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    CookingMethodHolder holder = null;

    if (row == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.cooking_method_item, null);

      holder = new CookingMethodHolder();
      holder.stepText = (TextView) row.findViewById(R.id.text_cooking_step);
      holder.stepNumber = (TextView) row.findViewById(R.id.text_number);
      row.setTag(holder);
    }

    holder = (CookingMethodHolder) row.getTag();
    // Elements must be CharSequence, such as String, or this cast throws ClassCastException.
    holder.stepText.setText((CharSequence) steps.get(position));
    // The label is 1-based and comes from the position: position 0 shows "1".
    holder.stepNumber.setText(String.valueOf(position + 1));

    return row;
  }
}
