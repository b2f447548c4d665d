/*
 * Shared ResponseCallback for API requests made from a FendatraBaseActivity. onStart shows the
 * progress overlay. onResult refreshes the UI and routes the BaseResponse: a success either enters
 * the subscription path or is posted as a NotifyRunnable, and other outcomes become alerts or a
 * FinishTaskRunnable. onFinish refreshes and shows a request-failed alert. Subclasses override
 * onResult2 to act on a result, and all UI work first checks that the activity is not finishing.
 */
package mobi.ixtevan.cookandeat.util;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.BaseResponse;

public class BaseResponseHandler implements ResponseCallback {

  private boolean retryEnabled = false;
  /**
   * When false, onStart shows no progress overlay.
   */
  private boolean notifyOnFinish = true;
  /**
   * The activity used for alerts, UI refresh and handler posts; nested listeners and runnables
   * reach it through this field.
   */
  FendatraBaseActivity activity;

  public BaseResponseHandler(FendatraBaseActivity activity, boolean retryEnabled) {
    this.retryEnabled = retryEnabled;
    this.activity = activity;
  }

  public BaseResponseHandler(FendatraBaseActivity activity, boolean retryEnabled,
      boolean notifyOnFinish) {
    this.retryEnabled = retryEnabled;
    this.notifyOnFinish = notifyOnFinish;
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    // The request-failed alert is shown whenever the activity is alive; retryEnabled only decides
    // whether activity.dismissListener is attached.
    if (!activity.isFinishing()) {
      hideProgress();
      activity.showAlert(activity.getString(R.string.alert_title), activity.getString(R.string.requestfailed), retryEnabled ? activity.dismissListener : null);
    }
  }

  /**
   * Empty hook that subclasses override to handle a result once the routing is done.
   */
  public void onResult2(Object r) {

  }

  /**
   * Calls onPurchaseRestored only while the activity is alive.
   */
  public void onRetry() {
    if (!activity.isFinishing()) {  
      activity.onPurchaseRestored();
    }
  }

  @Override
  public void onResult(Object r) {
    if(!activity.isFinishing()) {
      BaseResponse response;
      hideProgress();
      response = (BaseResponse) r;
      // isSuccess is tested first, so a successful response never reaches the isReady, isFailed or
      // isLoading branches further down.
      if (response.isSuccess()) {
        // check if this is subscription error
        if (response.isAndroidBlocked() && !response.isActive()) {
          // The CookPrefs subscribed-not-registered flag chooses between completing a stored
          // purchase and starting a new subscription. On the new-subscription path this handler
          // becomes activity.purchaseHandler, and a PaymentDialogHandler gets the subscription
          // state along with the original response r.
          if (CookPrefs.isUserSubscribedNotRegistered(activity)) {
            if(!SessionStore.getInstance(activity).isLoggedIn()) {
              // not logged in: store result and open login screen
              activity.postToUiHandler(new LoginRedirectRunnable(this, r));
            } else {
              // logged in: verify the stored purchase
              activity.postToUiHandler(new SubscribeRunnable(this));
            }
          } else {
            // store ourselves as purchase handler
            activity.purchaseHandler = this;
            // start the subscription flow
            ApiRequest.startSubscription(activity).setListener(new PaymentDialogHandler(this, activity, true, this, r)).execute();
          }
        } else if (response.isFailed()) {
          // A success that also reports failure shows its message; the DismissListener keeps this
          // handler and the response.
          activity.showAlert(response.getExtra(), response.getResponseMsg(), new DismissListener(this, r));
        }
        else
        {
          // Plain success: the response is posted to the UI handler inside a NotifyRunnable.
          activity.postToUiHandler(new NotifyRunnable(this, r));
        }

      } else if(response.isReady()) {
        // A ready response shows its message with a DismissCallbackListener tied to this handler.
        activity.showAlert(response.getExtra(), response.getResponseMsg(), new DismissCallbackListener(this));
      } else if (response.isFailed()) {
        // On failure, activity.dismissListener is attached if the response is loading or retry is
        // enabled; otherwise the alert has no dismiss action.
        activity.showAlert(response.getExtra(), response.getResponseMsg(), response.isLoading() ? activity.dismissListener : retryEnabled ? activity.dismissListener : null);
      } else if(response.isLoading() || retryEnabled){
        // Any other response that is loading, or any response at all when retry is enabled, posts
        // a FinishTaskRunnable; otherwise nothing more happens.
        activity.postToUiHandler(new FinishTaskRunnable(this));
      }
    }
  }

  protected void showCompletion() {
    if (notifyOnFinish) {
      // showProgress gets a null title and message, so the overlay has no text.
      activity.showProgress(null, null);
    }
  }

  protected void hideProgress() {
    activity.refreshUi();
  }

  @Override
  public void onStart() {
    showCompletion();
  }

}
