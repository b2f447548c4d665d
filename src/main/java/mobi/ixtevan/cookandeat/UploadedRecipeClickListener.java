/*
 * Opens RecipeDetailsActivity for the tapped uploaded recipe, passing its id as the recipeId
 * extra, and waits for a result under request code 6789.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UploadedRecipeClickListener implements android.widget.AdapterView.OnItemClickListener
{

	UploadedRecipeClickListener(UploadedRecipesActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
        Intent intent = new Intent(activity.context, RecipeDetailsActivity.class);
        // The row position i is used directly as the index into recipesAdapter.
        intent.putExtra("recipeId", activity.recipesAdapter.getRecipe(i).getId());
        activity.startActivityForResult(intent, 6789);
    }

	final UploadedRecipesActivity activity;
}
