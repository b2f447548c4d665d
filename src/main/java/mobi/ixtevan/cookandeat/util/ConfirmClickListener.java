/*
 * On a click, posts a ConfirmFinishRunnable through the activity of the PaymentDialogHandler's
 * parent. That parent must be a BaseResponseHandler, or the cast throws.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PaymentDialogHandler parent;

    ConfirmClickListener(PaymentDialogHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
    	((BaseResponseHandler) parent.parent).activity.postToUiHandler(new ConfirmFinishRunnable(this));
    }
}
