package mobi.ixtevan.cookandeat;

class VideoRecipesRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{

    VideoRecipesRefreshListener(VideoRecipesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase view)
    {
        // A refresh resets the scroll position and the list, and restarts at page 1 before loading.
        activity.scrollPosition = 0;
        activity.page = 1;
        activity.videoList = new java.util.ArrayList();
        activity.loadVideos(activity.page);
    }

    final VideoRecipesActivity activity;
}
