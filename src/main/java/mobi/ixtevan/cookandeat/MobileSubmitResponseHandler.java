/*
 * Handles the reply to a submitted verification code. When the response code is "0", it flips the
 * stored subscribed flag and refreshes the activity's subscription button. Other codes change
 * nothing beyond what the parent handler does.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.BaseResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class MobileSubmitResponseHandler  extends DialogResponseHandler {

    final MobileNumberSubmitListener submitListener;
        MobileSubmitResponseHandler(MobileNumberSubmitListener submitListener, FendatraBaseActivity context, boolean autoRetryOnFail) {
        super(context, autoRetryOnFail);
        this.submitListener = submitListener;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        BaseResponse response = (BaseResponse)result;
        if(response.getResponseCode().equalsIgnoreCase("0")){
            // The activity is reached through submitListener and its responseHandler, back along
            // the chain to the MainActivity where the flow began. Toggling means a stored false
            // becomes true.
            CookPrefs.setSubscribed(submitListener.responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity.context, !CookPrefs.isSubscribed(submitListener.responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity.context));
            submitListener.responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity.refreshSubscriptionButton();
        }

    }
}
