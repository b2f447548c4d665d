/*
 * Dismisses the dialog it is attached to and does nothing else, so pressing this button leaves the
 * stored grocery items and the list view as they were.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ClearGroceryDismissListener implements DialogInterface.OnClickListener {

    final MyGroceryListActivity activity;

    ClearGroceryDismissListener(MyGroceryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
