/*
 * Opens RecipeDetailsActivity for the recipe tapped in RecipeBoxActivity's grid, passing that
 * recipe's id as the recipeId extra.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecipeItemClickListener implements AdapterView.OnItemClickListener {
    final RecipeBoxActivity activity;

    RecipeItemClickListener(RecipeBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, RecipeDetailsActivity.class);
        intent.putExtra("recipeId", this.activity.recipeAdapter.getRecipe(position).getId());
        // Request code 6789 lets the result that comes back be matched to this launch.
        this.activity.startActivityForResult(intent, 6789);
    }
}
