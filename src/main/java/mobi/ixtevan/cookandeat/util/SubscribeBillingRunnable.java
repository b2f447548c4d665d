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
		// Saves sku and payload before the billing activity starts so it can read them.
		CookPrefs.setPurchaseSku(BaseActivity.activeActivity, subscription.getSku());
		CookPrefs.setPayload(BaseActivity.activeActivity, subscription.getPayload());
		Intent intent = new Intent(BaseActivity.activeActivity, SubscriptionBillingActivity.class);
		BaseActivity.activeActivity.startActivity(intent);
		// Finishes the current screen so back does not return to it.
		BaseActivity.activeActivity.finish();
	}

}
