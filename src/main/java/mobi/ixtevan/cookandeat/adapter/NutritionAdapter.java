/*
 * Shows nutrition facts as name and value rows from a raw ArrayList held by reference. Fresh rows
 * inflate nutrition_fact_item and cache their two TextViews in a NutritionHolder tag. Every call
 * fills them from the element at the position, cast to NutritionFact.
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
import mobi.ixtevan.cookandeat.data.NutritionFact;

public class NutritionAdapter extends BaseAdapter {

  private Context context;
  private ArrayList items;

  public NutritionAdapter(Context con, ArrayList arrayList) {
    this.context = con;
    this.items = arrayList;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // All rows report id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    NutritionHolder holder = null;

    if (row == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.nutrition_fact_item, null);

      holder = new NutritionHolder();
      holder.nameText = (TextView) row.findViewById(R.id.text_nutrition_item);
      holder.valueText = (TextView) row.findViewById(R.id.text_value);
      row.setTag(holder);
    }

    // The holder comes from the tag for both fresh and recycled rows.
    holder = (NutritionHolder) row.getTag();
    // A non-NutritionFact element throws ClassCastException here.
    holder.nameText.setText(((NutritionFact) items.get(position)).getTitle());
    holder.valueText.setText(((NutritionFact) items.get(position)).getValue());
    
    return row;
  }
}
