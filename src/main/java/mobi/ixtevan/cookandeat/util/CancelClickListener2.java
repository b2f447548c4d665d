/*
 * Negative-button handler for the subscribe-required dialog; a click hands an ActivityFinisher
 * wrapping this listener to the active activity's UI handler.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

	final SubscriptionCheckCallback owner;

	CancelClickListener2(SubscriptionCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FendatraBaseActivity.activeActivity.postToUiHandler(new ActivityFinisher(this));
	}

}
