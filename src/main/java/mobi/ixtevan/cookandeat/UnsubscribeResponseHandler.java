/*
 * Handles the reply to the unsubscribe request. For response code "0", it flips the stored
 * subscribed flag and refreshes the subscription button. Any other code leaves the flag alone.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.BaseResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class UnsubscribeResponseHandler extends DialogResponseHandler {
    final UnsubscribeRunnable runnable;

    UnsubscribeResponseHandler(UnsubscribeRunnable runnable,FendatraBaseActivity context, boolean autoRetryOnFail) {
        super(context, autoRetryOnFail);
        this.runnable = runnable;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        BaseResponse response = (BaseResponse) result;
            if (response.getResponseCode().equalsIgnoreCase("0")) {
                // The flag is toggled rather than cleared: a stored true becomes false. The
                // activity is reached through the runnable and its request listener.
                CookPrefs.setSubscribed(runnable.listener.dialogHandler.clickListener.activity.context, !CookPrefs.isSubscribed(runnable.listener.dialogHandler.clickListener.activity.context));
                runnable.listener.dialogHandler.clickListener.activity.refreshSubscriptionButton();
            }

    }
}
