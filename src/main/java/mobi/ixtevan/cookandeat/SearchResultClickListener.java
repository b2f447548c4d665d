/*
 * Opens the details of the tapped search result, passing its id under "recipeId" and starting the
 * activity for result with request code 6789.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    
    final SearchResultsActivity activity;
    
    SearchResultClickListener(SearchResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(this.activity.context, RecipeDetailsActivity.class);
        // position indexes the adapter, so the recipe is taken from the row shown.
        intent.putExtra("recipeId", this.activity.resultsAdapter.getRecipe(position).getId());
        this.activity.startActivityForResult(intent, 6789);
    }	
}
