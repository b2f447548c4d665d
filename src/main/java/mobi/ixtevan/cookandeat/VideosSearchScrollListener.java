package mobi.ixtevan.cookandeat;

import android.widget.AbsListView;

class VideosSearchScrollListener implements android.widget.AbsListView.OnScrollListener
{

	VideosSearchScrollListener(VideosSearchResult activity1)
	{
        activity = activity1;
        // -1 matches no position, so the first idle stop away from the bottom hides the row.
        lastFirstVisible = -1;
    }

	@Override
	public void onScroll(AbsListView abslistview, int i, int j, int k)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView abslistview, int i)
	{
		// The row shows at the last item while loading is true, and hides when scrolling stops at
		// another first position.
		if(abslistview.getLastVisiblePosition() == activity.adapter.getCount() - 1 && activity.loading)
		{
			if(activity.loadMoreLayout.getVisibility() != 0)
			{
				activity.loadMoreLayout.setVisibility(0);
				lastFirstVisible = abslistview.getFirstVisiblePosition();
			}
		} else
		if(i == 0 && lastFirstVisible != abslistview.getFirstVisiblePosition())
			activity.loadMoreLayout.setVisibility(8);
	}

	int lastFirstVisible;
	final VideosSearchResult activity;
}
