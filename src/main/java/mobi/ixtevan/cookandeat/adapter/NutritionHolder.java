/*
 * Caches the name and value views of one nutrition row.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.widget.TextView;

class NutritionHolder {
  TextView nameText;
  TextView valueText;
}
