/*
 * Dismiss listener that holds one FendatraBaseActivity and calls finish on it when any dialog it
 * is set on closes. Each activity creates one as its dismissListener.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog closes, however it was dismissed.
 */
class FinishActivityOnDismissListener implements DialogInterface.OnDismissListener {

	final FendatraBaseActivity activity;

	FinishActivityOnDismissListener(FendatraBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}

}
