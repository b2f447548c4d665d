/*
 * On a click, dismisses the dialog itself and posts an OpenSubscriptionRunnable for the captured
 * subscription. That runnable stores the subscription in CookPrefs and opens billing.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SubscriptionClickListener implements DialogInterface.OnClickListener {
    final PaymentDialogHandler parent;
    /**
     * Subscription chosen when the dialog was built. The which argument is ignored, so every
     * button bound to this listener picks the same subscription.
     */
    private final SubscriptionInfo subscription;

    SubscriptionClickListener(PaymentDialogHandler parent, SubscriptionInfo subscription) {
        this.parent = parent;
        this.subscription = subscription;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((BaseResponseHandler) parent.parent).activity.postToUiHandler(new OpenSubscriptionRunnable(this, subscription));
    }
}
