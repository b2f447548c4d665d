/*
 * Handles the first page of a video search. It records whether more pages remain and replaces
 * videoList with the received videos. It shows them, or, when none came back, shows a no-results
 * alert whose dismissal closes the screen.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.VideosResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class VideosSearchResponseHandler
        extends DialogResponseHandler {
    final VideosSearchResult activity;

    VideosSearchResponseHandler(VideosSearchResult activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        VideosResponse response = (VideosResponse) result;
        this.activity.loading = (!response.isLastPage());
        // The list is replaced, and VideosMoreResultsHandler later appends to it; a null result
        // takes the alert path and leaves videoList null.
        this.activity.videoList = response.getVideos();
        if ((this.activity.videoList != null) && (this.activity.videoList.size() > 0)) {
            this.activity.showResults(this.activity.videoList);
            return;
        }
        this.activity.showAlert(this.activity.getString(R.string.no_result_title), this.activity.getString(R.string.no_result), new VideosSearchDismissListener(this));
    }
}
