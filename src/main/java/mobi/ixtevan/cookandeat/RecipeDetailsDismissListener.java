/*
 * Dismiss listener for a dialog on RecipeDetailsActivity. It runs on every dismissal, whether from
 * a button, the back key or code, so the screen is restored on each of those paths.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.content.DialogInterface;

class RecipeDetailsDismissListener implements DialogInterface.OnDismissListener {
    final RecipeDetailsActivity activity;

    RecipeDetailsDismissListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Back to the default layout, with the grocery layout hidden.
        this.activity.defaultLayout.setVisibility(View.VISIBLE);
        this.activity.addToGroceryLayout.setVisibility(View.GONE);
    }
}
