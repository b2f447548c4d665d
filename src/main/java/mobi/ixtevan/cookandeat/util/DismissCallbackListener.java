/*
 * When a dialog is dismissed, posts a DismissRefreshRunnable through the handler's activity. That
 * runnable in turn calls the same handler's onRetry.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final BaseResponseHandler parent;

    DismissCallbackListener(BaseResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
    	parent.activity.postToUiHandler(new DismissRefreshRunnable(this));
    }
}
