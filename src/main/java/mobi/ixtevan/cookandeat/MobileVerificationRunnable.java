/*
 * Runs on the UI handler after the web-subscribe dialog is confirmed. It sends
 * ApiRequest.subscribe and passes the reply, with automatic retry off, to
 * MobileNumberResponseHandler, which keeps this runnable so it can reach the activity.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.ApiRequest;

class MobileVerificationRunnable implements Runnable {
    final SubscribeWebConfirmListener confirmListener;
    MobileVerificationRunnable(SubscribeWebConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        ApiRequest.subscribe(confirmListener.dialogHandler.clickListener.activity.context)
                .setListener(new MobileNumberResponseHandler(this, confirmListener.dialogHandler.clickListener.activity, false))
                .execute();
    }
}
