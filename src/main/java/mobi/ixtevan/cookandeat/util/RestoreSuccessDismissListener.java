/*
 * When the restore-success alert is closed, finishes the activity held in
 * FendatraBaseActivity.activeActivity at the moment of dismissal.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class RestoreSuccessDismissListener implements DialogInterface.OnDismissListener {

	final RestoreSuccessRunnable owner;

	RestoreSuccessDismissListener(RestoreSuccessRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		FendatraBaseActivity.activeActivity.finish();
	}

}
