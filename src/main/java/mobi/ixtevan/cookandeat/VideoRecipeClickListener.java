/*
 * Opens RecipeDetailsActivity for the tapped video recipe, taking the recipe from the given items
 * list by row position. It starts the activity for a result with request code 6789, the same code
 * the uploaded-recipes list uses.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.VideoRecipe;

class VideoRecipeClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    VideoRecipeClickListener(VideoRecipesActivity activity, ArrayList items)
    {
        this.activity = activity;
        // items must be the list the adapter shows, so that position picks the clicked video.
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity.context, RecipeDetailsActivity.class);
        // Each element must be a VideoRecipe, or the cast throws.
        intent.putExtra("recipeId", ((VideoRecipe)items.get(position)).getId());
        activity.startActivityForResult(intent, 6789);
    }

    final VideoRecipesActivity activity;
    private final ArrayList items;
}
