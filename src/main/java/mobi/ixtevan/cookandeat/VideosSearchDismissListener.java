/*
 * Closes the video search results screen once the no-results alert is dismissed, reaching the
 * activity through the handler that showed the alert.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class VideosSearchDismissListener
        implements DialogInterface.OnDismissListener {
    final VideosSearchResponseHandler handler;

    VideosSearchDismissListener(VideosSearchResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.handler.activity.finish();
    }
}
