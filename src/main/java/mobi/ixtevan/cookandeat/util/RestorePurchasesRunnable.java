/*
 * Reads the saved purchase SKU, data and signature from CookPrefs for the active activity, sends
 * them in a verifyPurchase request and routes the reply to a RestoreResultCallback.
 */
package mobi.ixtevan.cookandeat.util;

class RestorePurchasesRunnable implements Runnable {

	final FendatraBaseActivity activity;

	RestorePurchasesRunnable(FendatraBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.verifyPurchase(FendatraBaseActivity.activeActivity, CookPrefs.getPurchaseSku(FendatraBaseActivity.activeActivity), CookPrefs.getPurchaseData(FendatraBaseActivity.activeActivity), CookPrefs.getPurchaseSignature(FendatraBaseActivity.activeActivity)).setListener(new RestoreResultCallback(this, FendatraBaseActivity.activeActivity, true)).execute();
	}

}
