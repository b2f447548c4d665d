/*
 * Reads a subscription-status reply as a SubscriptionInfo once the base handler has run. A pending
 * status posts the stored pending purchase for processing, but only if both a purchase handler and
 * a pending purchase exist. A subscribe-required status for a logged-in user shows a
 * non-cancelable dialog: Subscribe leads to billing and Cancel posts an ActivityFinisher. Any
 * other status, or a failed condition, does nothing more.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SubscriptionCheckCallback extends BaseResponseHandler {

	/**
	 * In this class it supplies only the dialog title; the other strings and the dialog context
	 * come from activeActivity.
	 */
	final FendatraBaseActivity activity;

	SubscriptionCheckCallback(FendatraBaseActivity activity, FendatraBaseActivity activeActivity, boolean shouldFinish) {
		super(activeActivity, shouldFinish);
		this.activity = activity;
	}

	@Override
	public void onResult2(Object result) {
		super.onResult2(result);
		SubscriptionInfo info = (SubscriptionInfo) result;
		int resultCondition = info.getStatus();
		if (resultCondition == FendatraBaseActivity.STATE_PENDING && FendatraBaseActivity.purchaseHandler != null && FendatraBaseActivity.pendingPurchase != null) {
			FendatraBaseActivity.activeActivity.postToUiHandler(new ProcessPendingPurchaseRunnable(this));
		} else if (resultCondition == FendatraBaseActivity.STATE_SUBSCRIBE_REQUIRED && SessionStore.getInstance(FendatraBaseActivity.activeActivity).isLoggedIn()) {
			AlertDialog alertDialog = new AlertDialog.Builder(FendatraBaseActivity.activeActivity).create();
			alertDialog.setTitle(activity.getString(R.string.alert_title));
			alertDialog.setMessage(info.getMessage());
			// Not cancelable, so the dialog closes only when the user picks one of the two
			// buttons.
			alertDialog.setCancelable(false);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, FendatraBaseActivity.activeActivity.getString(R.string.subscribe), new SubscribeClickListener(this, info));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, FendatraBaseActivity.activeActivity.getString(R.string.cancel), new CancelClickListener2(this));
			alertDialog.show();
		}
	}

}
