/*
 * Click handler for the advanced search screen's nutritionist list: the tapped row becomes the
 * chosen value, the list collapses and the button shows the choice.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

class AdvancedSearchItemClickListener implements AdapterView.OnItemClickListener {
    
    final AdvancedSearchActivity activity;
    
    AdvancedSearchItemClickListener(AdvancedSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes nutritionistItemNames, so the list's adapter must present items in that
        // array's order.
        this.activity.goodSourceOf = this.activity.nutritionistItemNames[position];
        this.activity.nutritionistItemsList.setVisibility(View.GONE);
        this.activity.nutritionistItemsButton.setText(this.activity.goodSourceOf);
    }
}
