/*
 * Handles the verifyPurchase reply. After the base handler runs, it clears the
 * subscribed-not-registered flag and posts a RestoreSuccessRunnable that shows the
 * subscription_success alert.
 */
package mobi.ixtevan.cookandeat.util;

class RestoreResultCallback extends BaseResponseHandler {

	final RestorePurchasesRunnable owner;

	RestoreResultCallback(RestorePurchasesRunnable owner, FendatraBaseActivity activity, boolean shouldFinish) {
		super(activity, shouldFinish);
		this.owner = owner;
	}

	@Override
	public void onResult2(Object result) {
		super.onResult2(result);
		CookPrefs.setUserSubscribedNotRegistered(FendatraBaseActivity.activeActivity, false);
		FendatraBaseActivity.activeActivity.postToUiHandler(new RestoreSuccessRunnable(this));
	}

}
