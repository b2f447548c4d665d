/*
 * Positive-button handler for the subscribe-required dialog. It dismisses the dialog and posts a
 * SubscribeBillingRunnable carrying the chosen SubscriptionInfo to the active activity's UI
 * handler.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SubscribeClickListener implements DialogInterface.OnClickListener {

	final SubscriptionCheckCallback owner;
	private final SubscriptionInfo subscription;

	SubscribeClickListener(SubscriptionCheckCallback owner, SubscriptionInfo info) {
		this.owner = owner;
		this.subscription = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FendatraBaseActivity.activeActivity.postToUiHandler(new SubscribeBillingRunnable(this, subscription));
	}

}
