/*
 * Opens RecipeDetailsActivity for the tapped search result, reading the recipe id from the adapter
 * at the row position. Unlike the other recipe lists it uses startActivity, so no result comes
 * back.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideosSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	VideosSearchItemClickListener(VideosSearchResult searchResult)
	{
        activity = searchResult;
    }

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		Intent intent = new Intent(activity.context, RecipeDetailsActivity.class);
		intent.putExtra("recipeId", activity.adapter.getVideoRecipe(position).getId());
		activity.startActivity(intent);
	}

	final VideosSearchResult activity;
}
