/*
 * Removes a grocery item when its row is tapped. SessionStore.removeItem(position) returns the
 * updated list, which becomes the activity's list. That list is wrapped in a new edit-mode adapter
 * and set on the list view.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import mobi.ixtevan.cookandeat.util.SessionStore;

class GroceryItemClickListener implements AdapterView.OnItemClickListener {

    final MyGroceryListActivity activity;

    GroceryItemClickListener(MyGroceryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The stored list is the single source here: the view is rebuilt from whatever removeItem
        // returns, not edited in place.
        activity.groceryItems = SessionStore.getInstance(activity.context).removeItem(position);
        activity.editModeAdapter = new ArrayAdapter<String>(activity.context, R.layout.grocery_item, R.id.button_item, activity.groceryItems);
        activity.groceryListView.setAdapter(activity.editModeAdapter);

    }
    
}
