/*
 * Receives the purchase-verification result. onResult2 clears the subscribed-not-registered flag
 * and posts a SubscriptionSuccessRunnable without inspecting the result.
 */
package mobi.ixtevan.cookandeat.util;

class SubscribeResponseHandler extends BaseResponseHandler {
  final SubscribeRunnable parent;

  SubscribeResponseHandler(SubscribeRunnable subscribeRunnable, FendatraBaseActivity activity, boolean b) {
    super(activity, b);
    this.parent = subscribeRunnable;
  }

  @Override
public void onResult2(Object r) {
    super.onResult2(r);
    CookPrefs.setUserSubscribedNotRegistered(parent.handler.activity, false);
    parent.handler.activity.postToUiHandler(new SubscriptionSuccessRunnable(this));
  }
}
