/*
 * WebViewClient for WebActivity. Its page-finished hook calls refreshUi, which posts
 * DismissDialogRunnable to the UI thread.
 */
package mobi.ixtevan.cookandeat;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides WebActivity's progress once the page has loaded.
 */
class WebPageViewClient extends WebViewClient {

    final WebActivity activity;

    WebPageViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.refreshUi();
    }
}
