/*
 * Runnable posted to the UI handler that passes the stored pending purchase to the shared purchase
 * handler's onResult2.
 */
package mobi.ixtevan.cookandeat.util;

class ProcessPendingPurchaseRunnable implements Runnable {

	final SubscriptionCheckCallback owner;

	ProcessPendingPurchaseRunnable(SubscriptionCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		FendatraBaseActivity.purchaseHandler.onResult2(FendatraBaseActivity.pendingPurchase);
	}

}
