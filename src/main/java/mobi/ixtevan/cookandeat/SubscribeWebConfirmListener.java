/*
 * Subscribe button of the web-subscribe dialog. It dismisses the dialog and posts a
 * MobileVerificationRunnable to the activity's UI handler, and that runnable sends the subscribe
 * request.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class SubscribeWebConfirmListener implements DialogInterface.OnClickListener {
    final SubscriptionDialogHandler dialogHandler;

    SubscribeWebConfirmListener(SubscriptionDialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogHandler.clickListener.activity.postToUiHandler(new MobileVerificationRunnable(this));
    }
}
