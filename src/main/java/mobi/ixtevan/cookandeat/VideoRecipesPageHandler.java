/*
 * Handles one page of the video recipes reply. It hides the load-more row and records in the
 * activity's loading flag whether more pages remain. It then appends the page's videos to the
 * activity's videoList and redraws the full list. videoList is shared across pages and this
 * handler never clears it, so it grows with every page.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.VideosResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class VideoRecipesPageHandler extends DialogResponseHandler
{

    VideoRecipesPageHandler(VideoRecipesActivity videosActivity, FendatraBaseActivity owner, boolean retryEnabled)
    {
        super(owner, retryEnabled);
        activity = videosActivity;
    }

    @Override
    public void onResult2(Object obj)
    {
        super.onResult2(obj);
        // The load-more row is hidden once any page arrives.
        if(activity.loadMoreLayout.getVisibility() == View.VISIBLE)
            activity.loadMoreLayout.setVisibility(View.GONE);
        VideosResponse response = (VideosResponse)obj;
        // loading means more pages remain; the scroll listeners show the load-more row only while
        // it is true.
        activity.loading = !response.isLastPage();
        ArrayList videos = response.getVideos();
        // Videos are appended, and the whole accumulated list is shown again, even when this page
        // is empty.
        if(videos != null && videos.size() > 0)
            activity.videoList.addAll(videos);
        // showVideos gets the shared list, so a page of 10 arriving after a page of 20 draws 30
        // items.
        activity.showVideos(activity.videoList);
    }

    final VideoRecipesActivity activity;
}
