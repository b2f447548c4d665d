/*
 * Watches URL loads in the mobile validation web view for one containing MSISDNDone. When it
 * appears, the mobile parameter is taken from the URL and stored as both mobile and phone in
 * CookPrefs. First launch is then marked done, MainActivity is opened and the validation activity
 * finishes.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.ixtevan.cookandeat.util.CookPrefs;

class MobileValidationWebViewClient extends WebViewClient {

    final MobileValidationActivity activity;

    MobileValidationWebViewClient(MobileValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isDone = false;
        if (url.contains("MSISDNDone")) {
            try {
                Bundle params = MobileValidationActivity.getUrlParams(url);
                String mobile = params.getString("mobile");
                // A missing or empty mobile parameter stores nothing, but the flow still completes
                // below.
                if (null != mobile && mobile.length() > 0) {
                    CookPrefs.setMobile(activity.context, mobile);
                    CookPrefs.setPhone(activity.context, mobile);
                }
            } catch (Exception e) { }
            CookPrefs.setFirstLaunch(activity.context, false);
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
            isDone = true;
        }
        // Returning true tells the WebView this URL was handled and must not load; every other URL
        // returns false and loads normally.
        if (!isDone) {
            return false;
        }
        else {
            return true;
        }
    }

}
