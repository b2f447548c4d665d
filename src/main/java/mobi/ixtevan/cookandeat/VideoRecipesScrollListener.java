/*
 * Toggles the activity's load-more row when the list's scroll state changes, while onScroll does
 * nothing. lastFirstVisible records where the list stood when the row appeared.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AbsListView;

class VideoRecipesScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    VideoRecipesScrollListener(VideoRecipesActivity activity)
    {
        this.activity = activity;
        // -1 matches no position, so before the row is first shown, any idle state hides it.
        lastFirstVisible = -1;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState)
    {
        // show the "load more" row once the last item is reached and more pages exist
        if(abslistview.getLastVisiblePosition() == activity.adapter.getCount() - 1 && activity.loading)
        {
            // Checking visibility first keeps lastFirstVisible at the position where the row first
            // appeared, instead of updating it on later state changes at the bottom.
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
    final VideoRecipesActivity activity;
}
