/*
 * Same load-more logic as VideoRecipesScrollListener, applied to search results. When the last row
 * is visible and loading is set, the row is shown once and the first visible position is recorded.
 * The row is hidden at idle only after the list has moved from that position.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AbsListView;

class VideosSearchScrollListener implements android.widget.AbsListView.OnScrollListener
{

	VideosSearchScrollListener(VideosSearchResult searchResult)
	{
        activity = searchResult;
        lastFirstVisible = -1;
    }

	@Override
	public void onScroll(AbsListView abslistview, int i, int j, int k)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView abslistview, int scrollState)
	{
		if(abslistview.getLastVisiblePosition() == activity.adapter.getCount() - 1 && activity.loading)
		{
			if(activity.loadMoreLayout.getVisibility() != View.VISIBLE)
			{
				activity.loadMoreLayout.setVisibility(View.VISIBLE);
				lastFirstVisible = abslistview.getFirstVisiblePosition();
			}
		} else
		if(scrollState == SCROLL_STATE_IDLE && lastFirstVisible != abslistview.getFirstVisiblePosition())
			activity.loadMoreLayout.setVisibility(View.GONE);
	}

	int lastFirstVisible;
	final VideosSearchResult activity;
}
