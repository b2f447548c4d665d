/*
 * Shows a pull-to-refresh grid of recipes split into three tabs, indexed 0 latest, 1 top rated and
 * 2 most viewed, optionally limited to a category from the intent. loadRecipes requests one page
 * for a tab with an AllRecipesPageHandler. showRecipes puts a list into the grid along with fresh
 * click and scroll listeners. pageNumbers and scrollPositions hold per-tab state indexed by
 * currentTab: LoadMore advances the page and remembers where to scroll back to, and showRecipes
 * consumes that position once.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.RatedRecipeAdapter;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AllRecipesActivity extends FendatraBaseActivity {

	EditText searchEditText;
	
	/**
	 * Each list is also reachable through recipeLists at its tab index.
	 */
	ArrayList latestRecipes = null, topRatedRecipes = null, mostViewedRecipes = null;
	ArrayList[] recipeLists;
	
	
	RatedRecipeAdapter recipesAdapter;
	/**
	 * One entry per tab, each starting at page 1.
	 */
	int[] pageNumbers;
	/**
	 * A nonzero value is a row to select after the next showRecipes; it is then reset to 0.
	 */
	int[] scrollPositions;
	
	
	PullToRefreshGridView recipesGrid;
	RelativeLayout loadMoreLayout;
	TextView[] tabViews;

	String categoryId = null;
	
	/**
	 * Index into the per-tab arrays; starts on the latest tab.
	 */
	int currentTab = 0;
	
	boolean loadingMore = false;
	int pendingCount = 0;
	
	@Override
	public void initFields(Bundle state) {
		super.initFields(state);
		
		trackScreen("/app/recipes");

		try {
			// A missing extra, or any failure while reading it, leaves categoryId null, and it is
			// passed to the request as is.
			categoryId = getIntent().getStringExtra("categoryId");
		} catch (Exception ex) {
			categoryId = null;
		}
		
		pageNumbers = new int[3];
		pageNumbers[0] = 1;
		pageNumbers[1] = 1;
		pageNumbers[2] = 1;
		
		scrollPositions = new int[3];
		
		latestRecipes = new ArrayList();
		topRatedRecipes = new ArrayList();
		mostViewedRecipes = new ArrayList();
		
		recipeLists = new ArrayList[3];
		recipeLists[0] = latestRecipes;
		recipeLists[1] = topRatedRecipes;
		recipeLists[2] = mostViewedRecipes;		
	}

	@Override
	public void setupViews(Bundle state) {

		loadMoreLayout = (RelativeLayout)findViewById(R.id.rlayout_loadMore);
		recipesGrid = (PullToRefreshGridView)findViewById(R.id.gridview_recipes);
		recipesGrid.setOnRefreshListener(new AllRecipesRefreshListener(this));
		
		tabViews = new TextView[3];
		
		tabViews[0] = new TextView(context);
		tabViews[0] = (TextView) findViewById(R.id.text_latest);
		
		tabViews[1] = new TextView(context);
		tabViews[1] = (TextView) findViewById(R.id.text_top_rated);
		
		tabViews[2] = new TextView(context);
		tabViews[2] = (TextView) findViewById(R.id.text_most_viewed);
		
		// Each tab listener gets its own index, matching the per-tab arrays.
		for (int c = 0; c < tabViews.length; c++) {
			tabViews[c].setOnClickListener(new AllRecipesTabClickListener(this, c));
		}
		
		searchEditText = (EditText) findViewById(R.id.edit_search);
		
		searchEditText.setOnEditorActionListener(new AllRecipesSearchActionListener(this));
		searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
		
	}

	
	@Override
	public void loadData(Bundle state) {
		
		// Loads the current tab at its stored page, which is page 1 on first start.
		loadRecipes(currentTab, pageNumbers[currentTab]);
	}
	
	void loadRecipes(int tab, int page) {
		
		// The load-more bar is hidden before every request.
		if (loadMoreLayout.getVisibility() == View.VISIBLE)
			loadMoreLayout.setVisibility(View.GONE);
		
		// mode 2 lists the celebrity chef recipes, any other mode the regular ones
		if (getIntent().getIntExtra("mode", 1) == 2)
			ApiRequest.getCelebrityChefRecipes(context, categoryId, tab, page).setListener(new AllRecipesPageHandler(this, this, true, tab)).execute();
		else 
			ApiRequest.getRecipes(context, categoryId, tab, page).setListener(new AllRecipesPageHandler(this, this, true, tab)).execute();
	}

	/**
	 * A null list leaves the grid unchanged. Otherwise a new adapter replaces the old one, and an
	 * empty list empties the grid and ends a refresh.
	 */
	void showRecipes(ArrayList recipes) {
		
		if (recipes != null) {

			recipesAdapter = null;
			recipesAdapter = new RatedRecipeAdapter(context, recipes);
			((GridView)recipesGrid.getRefreshableView()).setAdapter(recipesAdapter);

			recipesGrid.onRefreshComplete();			
			
			// Restores the position saved by LoadMore so the user stays near the last row seen;
			// for example, with 20 rows shown, LoadMore saves 19 and row 19 is selected once the
			// next page is shown.
			if (scrollPositions[currentTab] > 0) {
				((GridView)recipesGrid.getRefreshableView()).setSelection(scrollPositions[currentTab]);
				scrollPositions[currentTab] = 0;
			}
			
			((GridView)recipesGrid.getRefreshableView()).setOnItemClickListener(new AllRecipesItemClickListener(this, recipes));
			((GridView)recipesGrid.getRefreshableView()).setOnScrollListener(new AllRecipesScrollListener(this));
		
		}
	}

	
	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_all_recipes;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}
	
	public void goHome(View v) {
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	public void AdvancedSearch(View v) {
		startActivityForResult(new Intent(context, AdvancedSearchActivity.class), 6789);
	}
	
	public void LoadMore(View v) {
		
		// Needs recipesAdapter, which exists only after a page has been shown.
		scrollPositions[currentTab] = recipesAdapter.getCount() - 1;
		// Only the current tab's page count grows; the other tabs keep their own counts.
		pageNumbers[currentTab]++;
		loadRecipes(currentTab, pageNumbers[currentTab]);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The same 6789 chain as the other screens applies here: an OK result is passed on and
		// this screen closes.
		if(requestCode == 6789)
	    {
	         if(resultCode == Activity.RESULT_OK)
	         {
	        	 setResult(Activity.RESULT_OK);
	        	 finish();
	         }
	    }
	}
	
	
	@Override
	protected void onDestroy() {
		// Any error during cleanup is caught so that super.onDestroy is still reached.
		try {  
			for(int i=0;i < 3; i++){
			
				 // Only the array slots are cleared; the named list fields still hold their
				 // references.
				 if(recipeLists[i] != null){
					 recipeLists[i] = null;
				 }
			}
			
			 if(recipesAdapter != null){
				   recipesAdapter.clear();
				   recipesAdapter = null;
			 }
			
			 if(recipesGrid != null){
				 ((GridView)recipesGrid.getRefreshableView()).setAdapter(null);
				 recipesGrid = null;
			 }
			
		} catch (Exception ex) {
			// cleanup failures are ignored
		 }
		super.onDestroy();
		 
	}
}
