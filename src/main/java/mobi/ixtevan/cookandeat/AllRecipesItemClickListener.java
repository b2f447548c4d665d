/*
 * Opens the details screen for a tapped recipe. The grid position indexes the list given at
 * construction, and that recipe's id is sent along with the activity's own mode extra, which
 * defaults to 1 when absent. The new screen is started with request code 6789, the same code every
 * listener here uses.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class AllRecipesItemClickListener
        implements AdapterView.OnItemClickListener {
    final AllRecipesActivity activity;
    private final ArrayList recipes;

    AllRecipesItemClickListener(AllRecipesActivity activity, ArrayList recipes) {
        this.activity = activity;
        this.recipes = recipes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, RecipeDetailsActivity.class);
        intent.putExtra("mode", this.activity.getIntent().getIntExtra("mode", 1));
        // The cast expects every element of recipes to be a RatedRecipe, and position to be inside
        // the list, so the list must be the one the grid shows.
        intent.putExtra("recipeId", ((RatedRecipe) this.recipes.get(position)).getId());
        this.activity.startActivityForResult(intent, 6789);
    }
}
