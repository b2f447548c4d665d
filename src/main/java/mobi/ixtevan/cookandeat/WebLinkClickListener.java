/*
 * Opens WebActivity on a click and passes the URL given at construction as the webViewUrl extra,
 * so each link view needs its own listener holding its own URL.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

class WebLinkClickListener implements View.OnClickListener {

    final AboutActivity activity;

    private final String url;

    WebLinkClickListener(AboutActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WebActivity.class);
        intent.putExtra("webViewUrl", url);
        activity.startActivity(intent);
    }
}
