/*
 * Shows the restore-success alert, and dismissing that alert finishes the active activity.
 */
package mobi.ixtevan.cookandeat.util;

import mobi.ixtevan.cookandeat.R;

class RestoreSuccessRunnable implements Runnable {

	final RestoreResultCallback owner;

	RestoreSuccessRunnable(RestoreResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// owner.owner leads back to the RestorePurchasesRunnable that started the request, and its
		// activity builds and shows the alert.
		owner.owner.activity.showAlert(owner.owner.activity.getString(R.string.alert_title), owner.owner.activity.getString(R.string.subscription_success), new RestoreSuccessDismissListener(this));
	}

}
