package mobi.ixtevan.cookandeat.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

/**
 * Acts only on a pending status with a purchase queued, or on subscribe-required for a logged-in
 * user. Other statuses do nothing beyond the base handler.
 */
class SubscriptionCheckCallback extends BaseResponseHandler {

	final BaseActivity activity;

	SubscriptionCheckCallback(BaseActivity activity, BaseActivity activeActivity, boolean shouldFinish) {
		super(activeActivity, shouldFinish);
		this.activity = activity;
	}

	@Override
	public void onResult2(Object result) {
		super.onResult2(result);
		SubscriptionInfo info = (SubscriptionInfo) result;
		int resultCondition = info.getStatus();
		// Replays the queued purchase only when both statics are set.
		if (resultCondition == BaseActivity.STATE_PENDING && BaseActivity.purchaseHandler != null && BaseActivity.pendingPurchase != null) {
			BaseActivity.activeActivity.postToUiHandler(new ProcessPendingPurchaseRunnable(this));
		} else if (resultCondition == BaseActivity.STATE_SUBSCRIBE_REQUIRED && SessionStore.getInstance(BaseActivity.activeActivity).isLoggedIn()) {
			AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.activeActivity).create();
			alertDialog.setTitle(activity.getString(R.string.alert_title));
			alertDialog.setMessage(info.getMessage());
			// Not cancelable, so the user must pick Subscribe or Cancel.
			alertDialog.setCancelable(false);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, BaseActivity.activeActivity.getString(R.string.subscribe), new SubscribeClickListener(this, info));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, BaseActivity.activeActivity.getString(R.string.cancel), new CancelClickListener2(this));
			alertDialog.show();
		}
	}

}
