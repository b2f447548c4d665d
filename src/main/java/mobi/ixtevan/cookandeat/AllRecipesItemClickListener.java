package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

/**
 * Opens the tapped recipe. recipes must be the list backing the grid so positions match.
 */
class AllRecipesItemClickListener
        implements AdapterView.OnItemClickListener {
    final AllRecipesActivity activity;
    private final ArrayList recipes;

    AllRecipesItemClickListener(AllRecipesActivity paramAllRecipesActivity, ArrayList paramArrayList) {
        this.activity = paramAllRecipesActivity;
        this.recipes = paramArrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent localIntent = new Intent(this.activity.context, RecipeDetailsActivity.class);
        // Forwards this activity's mode, defaulting to 1 when it was started without one.
        localIntent.putExtra("mode", this.activity.getIntent().getIntExtra("mode", 1));
        localIntent.putExtra("recipeId", ((RatedRecipe) this.recipes.get(position)).getId());
        this.activity.startActivityForResult(localIntent, 6789);
    }
}
