package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideosSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	VideosSearchItemClickListener(VideosSearchResult activity1)
	{
        activity = activity1;
    }

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		Intent intent = new Intent(activity.context, RecipeDetailsActivity.class);
		intent.putExtra("recipeId", activity.adapter.getVideoRecipe(i).getId());
		// Unlike the other list listeners, this opens the details screen without requesting a
		// result.
		activity.startActivity(intent);
	}

	final VideosSearchResult activity;
}
