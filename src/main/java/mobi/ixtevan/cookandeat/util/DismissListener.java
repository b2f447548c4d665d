/*
 * Carries a payload from dialog setup to dismissal. On dismiss it posts a DismissNotifyRunnable
 * that hands the same payload to the handler's onResult2.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final BaseResponseHandler parent;
    private final Object payload;

    DismissListener(BaseResponseHandler parent, Object payload) {
        this.parent = parent;
        this.payload = payload;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.postToUiHandler(new DismissNotifyRunnable(this, payload));
    }
}
