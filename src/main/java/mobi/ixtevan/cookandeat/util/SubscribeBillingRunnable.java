/*
 * Stores the chosen subscription's SKU and payload in CookPrefs, then opens
 * SubscriptionBillingActivity and finishes the current active activity.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Intent;

import mobi.ixtevan.cookandeat.SubscriptionBillingActivity;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SubscribeBillingRunnable implements Runnable {

	final SubscribeClickListener owner;
	private final SubscriptionInfo subscription;

	SubscribeBillingRunnable(SubscribeClickListener owner, SubscriptionInfo subscription) {
		this.owner = owner;
		this.subscription = subscription;
	}

	@Override
	public void run() {
		// Both values are written before startActivity, so they are already stored when the
		// billing activity is launched.
		CookPrefs.setPurchaseSku(FendatraBaseActivity.activeActivity, subscription.getSku());
		CookPrefs.setPayload(FendatraBaseActivity.activeActivity, subscription.getPayload());
		Intent intent = new Intent(FendatraBaseActivity.activeActivity, SubscriptionBillingActivity.class);
		FendatraBaseActivity.activeActivity.startActivity(intent);
		// finish() runs after startActivity, so the new billing screen is already requested when
		// this one closes.
		FendatraBaseActivity.activeActivity.finish();
	}

}
