/*
 * Shows video search results for the "criteria" extra in a grid. loadData fetches page 1 with
 * VideosSearchResponseHandler, and LoadMore fetches each next page with VideosMoreResultsHandler;
 * showResults sets an adapter only on the first non-empty list. Click and scroll listeners are
 * attached once in setupViews, before any data arrives.
 */
package mobi.ixtevan.cookandeat;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.RatedVideoRecipeAdapter;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class VideosSearchResult extends FendatraBaseActivity {

	GridView gridView;
	RelativeLayout loadMoreLayout;
	RatedVideoRecipeAdapter adapter;
	String criteria = null;
	ArrayList videoList = null;

	int page = 1;
	boolean loading = false;

	/**
	 * A null or empty result keeps the current grid. Later pages, appended to the list shown,
	 * refresh the same adapter, so the grid keeps its position.
	 */
	void showResults(ArrayList list) {
	
		if (list != null && list.size() > 0) {
					
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				return;
			}
			adapter = new RatedVideoRecipeAdapter(context, list);
			
			gridView.setAdapter(adapter);

		}

	}
	
	public void LoadMore(View v) {

		// Raised before the request is sent, for example from 1 to 2 for the first extra page.
		page++;
		ApiRequest.getVideos(context, page, criteria)
		.setListener(new VideosMoreResultsHandler(this, this, true)).execute();
		
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		
		super.initFields(savedInstanceState);
		
		// A missing extra leaves criteria null, and it is passed that way in every request.
		criteria = getIntent().getStringExtra("criteria");
		
	}
	
	@Override
	public void setupViews(Bundle savedInstanceState) {

		loadMoreLayout = (RelativeLayout) findViewById(R.id.rlayout_loadMore);
		gridView = (GridView) findViewById(R.id.grid_searched_recipes);
		gridView.setOnItemClickListener(new VideosSearchItemClickListener(this));
		gridView.setOnScrollListener(new VideosSearchScrollListener(this));

	}
	
	@Override
	public void loadData(Bundle savedInstanceState) {

		ApiRequest.getVideos(context, page, criteria)
		.setListener(new VideosSearchResponseHandler(this, this, true)).execute();
		
	}
	
	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		
		return R.layout.activity_search_results;
		
	}

	public void goBack(View v) {
		
		super.onBackPressed();
		
	}
	
	public void goHome(View v) {
		
		this.setResult(RESULT_OK);
		finish();
		
	}
	
	@Override
	protected void onDestroy() {
			
		// Any exception during cleanup is swallowed, so super.onDestroy is still reached, here at
		// the end.
		try {
			
			if (videoList != null) {
				videoList = null;
            }
			if (adapter != null) {
				adapter.clear();
				adapter = null;
            }
			if (gridView != null) {
				gridView.setAdapter(null);
				gridView = null;
			}
			
		} catch (Exception e) {
		
		}
		
		super.onDestroy();
		
	}

}
