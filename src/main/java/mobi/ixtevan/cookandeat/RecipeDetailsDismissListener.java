package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class RecipeDetailsDismissListener implements DialogInterface.OnDismissListener {
    final RecipeDetailsActivity activity;

    RecipeDetailsDismissListener(RecipeDetailsActivity paramRecipeDetailsActivity) {
        this.activity = paramRecipeDetailsActivity;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        // Back to the default layout: 0 is View.VISIBLE, and 8 hides the grocery layout as
        // View.GONE.
        this.activity.defaultLayout.setVisibility(0);
        this.activity.addToGroceryLayout.setVisibility(8);
    }
}
