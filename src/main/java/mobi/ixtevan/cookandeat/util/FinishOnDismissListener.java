/*
 * Finishes the activity once the subscription-success alert is dismissed. The activity is reached
 * through SubscriptionSuccessRunnable, SubscribeResponseHandler, SubscribeRunnable and the
 * original handler.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
  final SubscriptionSuccessRunnable parent;

  FinishOnDismissListener(SubscriptionSuccessRunnable subscriptionSuccessRunnable) {
    this.parent = subscriptionSuccessRunnable;
  }

  @Override
public void onDismiss(DialogInterface dialog) {
    parent.parent.parent.handler.activity.finish();
  }
}
