/*
 * Empties the grocery list when its dialog button is pressed. The stored items are cleared through
 * SessionStore, then the activity gets a fresh empty list and a new add-mode adapter, which is
 * bound to the list view.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.util.SessionStore;

class ClearGroceryListListener implements DialogInterface.OnClickListener {

    final MyGroceryListActivity activity;

    ClearGroceryListListener(MyGroceryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, and the list is cleared after.
        dialog.dismiss();
        SessionStore.getInstance(activity.context).clearItems();
        // The view is rebound to a new adapter over a new empty list, so it stops showing the
        // entries that were just cleared.
        activity.groceryItems = new ArrayList<String>();
        activity.addModeAdapter = new ArrayAdapter<String>(
                activity.context, R.layout.add_to_grocery_item, R.id.button_item, activity.groceryItems);
        activity.groceryListView.setAdapter(activity.addModeAdapter);
    }

}
