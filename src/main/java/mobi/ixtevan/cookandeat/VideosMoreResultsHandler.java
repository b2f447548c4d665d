/*
 * Appends a further page of video search results to the activity's videoList. It updates the
 * loading flag from the last-page marker, hides the load-more row and redraws the results from the
 * full list.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.d.VideosResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class VideosMoreResultsHandler
        extends DialogResponseHandler {
    final VideosSearchResult activity;

    VideosMoreResultsHandler(VideosSearchResult activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        VideosResponse response = (VideosResponse) result;
        this.activity.loading = (!response.isLastPage());
        ArrayList videos = response.getVideos();
        if ((videos != null) && (videos.size() > 0)) {
            // videoList must already be non-null, since addAll is called on it without a check.
            this.activity.videoList.addAll(videos);
        }
        // The row is hidden whatever isLastPage returned; only the loading flag records whether
        // more pages remain.
        this.activity.loadMoreLayout.setVisibility(View.GONE);
        this.activity.showResults(this.activity.videoList);
    }
}
