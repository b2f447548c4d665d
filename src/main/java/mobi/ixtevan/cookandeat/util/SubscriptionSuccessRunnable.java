/*
 * Shows the subscription-success alert on the starting handler's activity, reached via
 * SubscribeResponseHandler and SubscribeRunnable, and finishes that activity when the alert is
 * dismissed.
 */
package mobi.ixtevan.cookandeat.util;

import mobi.ixtevan.cookandeat.R;

class SubscriptionSuccessRunnable implements Runnable {
  final SubscribeResponseHandler parent;

  SubscriptionSuccessRunnable(SubscribeResponseHandler subscribeResponseHandler) {
    this.parent = subscribeResponseHandler;
  }

  @Override
public void run() {
    parent.parent.handler.activity.showAlert(parent.parent.handler.activity.getString(R.string.alert_title), 
        parent.parent.handler.activity.getString(R.string.subscription_success), 
        new FinishOnDismissListener(this));
  }
}
