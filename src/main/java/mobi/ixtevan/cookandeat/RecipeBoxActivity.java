/*
 * Shows the user's recipe box as a grid of rated recipes, requesting the current page through
 * ApiRequest with a FavoritesLoadCallback bound to this activity. showRecipes puts a loaded list
 * into the grid. A RESULT_OK for request 6789, or a tap on goHome, finishes with RESULT_OK so the
 * screens that opened it can close too.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.RatedRecipeAdapter;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class RecipeBoxActivity extends FendatraBaseActivity
{
	GridView recipeGrid;
	RatedRecipeAdapter recipeAdapter;
	RelativeLayout loadMoreLayout;
	
	int page = 1;
	
	ArrayList recipes = null;

	void showRecipes(ArrayList recipes )
	{	
		// A null or empty list leaves the grid as it was; otherwise a new adapter replaces the old
		// one.
		if(recipes != null && recipes.size() > 0) {
		
			recipeAdapter = new RatedRecipeAdapter(context, recipes);	
			recipeGrid.setAdapter(recipeAdapter);
		}
	}
	
	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		trackScreen("/app/recipebox");
	}
	
	@Override
	public void setupViews(Bundle savedInstanceState) {
		
		loadMoreLayout = (RelativeLayout)findViewById(R.id.rlayout_loadMore);
		
		recipeGrid = (GridView) findViewById(R.id.grid_searched_recipes);
		// Item taps go to RecipeItemClickListener, which is given this activity.
		recipeGrid.setOnItemClickListener(new RecipeItemClickListener(this));
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		
		ApiRequest.getRecipeBox(context, page).
			setListener(new FavoritesLoadCallback(this, this, true))
			.execute(); 
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_recipe_box;
	}
	
	public void goBack(View view){
		super.onBackPressed();
	}
	
	public void goHome(View view)
	{	
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) { 
	    case 6789:
	        switch(resultCode) { 
	            case(RESULT_OK) :	            	
	            	setResult(RESULT_OK);
	            	finish();
	        }
	    break; }
	}
}
