/*
 * Runs on the UI handler after the unsubscribe request is confirmed. It sends
 * ApiRequest.unsubscribe and passes the reply, with automatic retry off, to
 * UnsubscribeResponseHandler, which keeps this runnable so it can reach the activity.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.ApiRequest;

class UnsubscribeRunnable implements Runnable {
    final UnsubscribeRequestListener listener;
    UnsubscribeRunnable(UnsubscribeRequestListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {

            ApiRequest.unsubscribe(listener.dialogHandler.clickListener.activity.context)
                    .setListener(new UnsubscribeResponseHandler(this, listener.dialogHandler.clickListener.activity, false))
                    .execute();
    }
}
