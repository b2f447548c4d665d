/*
 * Shows video recipes in a pull-to-refresh grid, fetched page by page through loadVideos with
 * VideoRecipesPageHandler as the listener. For each non-empty list it receives, showVideos puts a
 * new adapter on the inner GridView, with click and scroll listeners. LoadMore raises page and
 * remembers the last row, so the grid can jump back there after the next list is shown. A
 * RESULT_OK from the search screen, started with code 6789, closes this screen with RESULT_OK.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.RatedVideoRecipeAdapter;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class VideoRecipesActivity extends FendatraBaseActivity {

	PullToRefreshGridView gridView;
	RelativeLayout loadMoreLayout;
	ArrayList videoList = null;

	RatedVideoRecipeAdapter adapter;

	int page = 1;
	boolean loading = false;

	int scrollPosition = 0;

	/**
	 * A null or empty list leaves the grid as it is. Otherwise the adapter is replaced rather than
	 * refreshed, and the click listener is given this list directly.
	 */
	void showVideos(ArrayList list) {
	
		if (list != null && list.size() > 0) {
					
			adapter = new RatedVideoRecipeAdapter(context, list);
			
			((GridView) gridView.getRefreshableView()).setAdapter(adapter);
			gridView.onRefreshComplete();

			// Set only by LoadMore: with 20 rows shown it is 19, and the grid selects row 19 once
			// before the value is reset.
			if (scrollPosition > 0) {
				((GridView) gridView.getRefreshableView()).setSelection(scrollPosition);
				scrollPosition = 0;
			}

			((GridView) gridView.getRefreshableView()).setOnItemClickListener(
					new VideoRecipeClickListener(this, list));
			
			((GridView) gridView.getRefreshableView()).setOnScrollListener(new VideoRecipesScrollListener(this));

		}

	}

	/**
	 * Passes null criteria, where VideosSearchResult passes its "criteria" extra; the handler is
	 * built with true.
	 */
	void loadVideos(int page) {

		ApiRequest.getVideos(context, page, null)
		.setListener(new VideoRecipesPageHandler(this, this, true)).execute();

	}
	
	/**
	 * Needs adapter to exist, so a non-empty page must already have been shown; page then goes,
	 * for example, from 1 to 2.
	 */
	public void LoadMore (View v) {
		
		scrollPosition = adapter.getCount()-1;
		page++;
		loadVideos(page);

	}
	
	@Override
	public void initFields(Bundle savedInstanceState) {
		
		super.initFields(savedInstanceState);
		
		trackScreen("/app/videos");
		
	}
	
	@Override
	public void setupViews(Bundle savedInstanceState) {

		loadMoreLayout = (RelativeLayout) findViewById(R.id.rlayout_loadMore);

		videoList = new ArrayList();
		gridView = (PullToRefreshGridView) findViewById(R.id.gridview_video_recipes);
		gridView.setOnRefreshListener(new VideoRecipesRefreshListener(this));

	}
	
	@Override
	public void loadData(Bundle savedInstanceState) {

		loadVideos(page);
		
	}
	
	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		
		return R.layout.activity_video_recipes;
		
	}

	public void goBack(View v) {
		
		super.onBackPressed();
		
	}
	
	public void goToSearchActivity(View v) {
		
		Intent i = new Intent(context, SearchVideoRecipesActivity.class);
		startActivityForResult(i, 6789);
		
    }	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 6789) {
			
			switch (resultCode) {
							
				case RESULT_OK:
			
					setResult(RESULT_OK);
					this.finish();
					
					break;
				
			}
			
		}
		
    }
	
	@Override
	protected void onDestroy() {
		
		// Here super.onDestroy runs first; the adapter is then cleared and detached from the inner
		// GridView.
		super.onDestroy();
		
		if (videoList != null) {
			videoList = null;
        }
		if (adapter != null) {
			adapter.clear();
			adapter = null;
        }
		if (gridView != null) {
			((GridView) gridView.getRefreshableView()).setAdapter(null);
			gridView = null;
		}
		
	}

}
