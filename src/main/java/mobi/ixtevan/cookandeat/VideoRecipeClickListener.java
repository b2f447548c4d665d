package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.VideoRecipe;

class VideoRecipeClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    VideoRecipeClickListener(VideoRecipesActivity videorecipesactivity, ArrayList arraylist)
    {
        activity = videorecipesactivity;
        // items must be the list the adapter shows, so that position i picks the clicked video.
        items = arraylist;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity.context, RecipeDetailsActivity.class);
        intent.putExtra("recipeId", ((VideoRecipe)items.get(i)).getId());
        activity.startActivityForResult(intent, 6789);
    }

    final VideoRecipesActivity activity;
    private final ArrayList items;
}
