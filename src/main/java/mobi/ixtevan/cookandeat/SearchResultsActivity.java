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

/**
 * This activity is used to display the recipes matching the searched criteria.
 * 
 */
public class SearchResultsActivity extends FendatraBaseActivity {

	/** Stores the displayed panel when scrolling down to load more results */
	RelativeLayout loadMoreLayout;

	/** Stores the grid view containing matching recipes */
	GridView resultsGrid;

	/** Adapter used to display matching recipes */
	RatedRecipeAdapter resultsAdapter;

	/** Stores the criteria searched by the user */
	String criteria = null;

	/** Stores the ID of the selected cuisine filter */
	String cuisineId = null;

	/** Stores the ID of the selected category filter */
	String categoryId = null;

	/** Stores the selected calories filter */
	String calories = null;

	/** Stores the selected Total Fat filter */
	String totalFat = null;

	/** Stores the selected GoodSource Of filter */
	String goodSourceOf = null;

	/** Stores the current page (for pagination purposes) */
	int page = 1;

	/** Stores the matching recipes retrieved from API server */
	ArrayList results = null;

	/**
	 * Stores the current state of the network request (loading results or not)
	 */
	boolean loading = false;

	/**
	 * The first call sets the grid's adapter over the given list; later pages, appended to that
	 * list, refresh it, so the grid keeps its position. A null or empty list leaves the grid as it
	 * was.
	 */
	void showResults(final ArrayList list) {
		if (list != null && list.size() > 0) {
			if (resultsAdapter != null) {
				resultsAdapter.notifyDataSetChanged();
				return;
			}
			resultsAdapter = new RatedRecipeAdapter(context, list);
			resultsGrid.setAdapter(resultsAdapter);
		}
	}

	/**
	 * page is advanced before the request. After loadData fetched page 1, the first call asks for
	 * page 2. SearchMoreResponseHandler gets the results.
	 */
	public void LoadMore(View v) {
		page++;
		ApiRequest
				.searchRecipes(context, page, criteria, cuisineId, categoryId,
						calories, totalFat, goodSourceOf)
				.setListener(
						new SearchMoreResponseHandler(this, this, true)).execute();
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		trackScreen("/app/searchresults");
		criteria = getIntent().getStringExtra("criteria");
		cuisineId = getIntent().getStringExtra("cuisineId");
		categoryId = getIntent().getStringExtra("categoryId");
		calories = getIntent().getStringExtra("calories");
		// This extra key is lower-case "totalfat", unlike the other keys, and senders must use the
		// same spelling.
		totalFat = getIntent().getStringExtra("totalfat");
		goodSourceOf = getIntent().getStringExtra("goodSourceOf");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		loadMoreLayout = (RelativeLayout) findViewById(R.id.rlayout_loadMore);
		resultsGrid = (GridView) findViewById(R.id.grid_searched_recipes);
		resultsGrid.setOnItemClickListener(new SearchResultClickListener(this));
		resultsGrid.setOnScrollListener(new InfiniteScrollListener(this));
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		// The first fetch uses page 1, the field's initial value.
		ApiRequest
				.searchRecipes(context, page, criteria, cuisineId, categoryId,
						calories, totalFat, goodSourceOf)
				.setListener(
						new SearchResultsResponseHandler(this,
								this, true)).execute();
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_search_results;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}

	/**
	 * RESULT_OK is the home signal that onActivityResult in these screens passes on.
	 */
	public void goHome(View v) {
		// Signals the calling activity to return to the home screen
		this.setResult(android.app.Activity.RESULT_OK);
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child started with code 6789 that returns RESULT_OK closes this screen too, passing
		// the result up the chain.
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			// Request to the sender activity to go to the homepage
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// To help Garbage collector to clean gridview from memory
		try {
			if (results != null) {
				results = null;
			}
			if (resultsAdapter != null) {
				resultsAdapter.clear();
				resultsAdapter = null;
			}
			if (resultsGrid != null) {
				resultsGrid.setAdapter(null);
				resultsGrid = null;
			}
		} catch(Exception e) {
			
		}
		super.onDestroy();
	}

}
