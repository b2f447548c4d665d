/*
 * Closes the given SubscriptionBillingActivity whenever the dialog this is attached to is
 * dismissed, however the dismissal happened.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ActivityFinishDismissListener implements android.content.DialogInterface.OnDismissListener
{

	ActivityFinishDismissListener(SubscriptionBillingActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		activity.finish();
	}

	final SubscriptionBillingActivity activity;
}
