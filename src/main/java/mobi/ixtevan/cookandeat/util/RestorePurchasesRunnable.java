package mobi.ixtevan.cookandeat.util;

class RestorePurchasesRunnable implements Runnable {

	final BaseActivity activity;

	RestorePurchasesRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Verifies the stored purchase using the current activeActivity, not the activity passed
		// in.
		ApiRequests.verifyPurchase(BaseActivity.activeActivity, CookPrefs.getPurchaseSku(BaseActivity.activeActivity), CookPrefs.getPurchaseData(BaseActivity.activeActivity), CookPrefs.getPurchaseSignature(BaseActivity.activeActivity)).setListener(new RestoreResultCallback(this, BaseActivity.activeActivity, true)).execute();
	}

}
