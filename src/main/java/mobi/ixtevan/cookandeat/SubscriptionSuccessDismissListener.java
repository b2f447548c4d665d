/*
 * Finishes the billing activity, reached through the task's purchase listener, once the
 * subscription-success alert from PurchaseConsumeTask is dismissed.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class SubscriptionSuccessDismissListener implements android.content.DialogInterface.OnDismissListener
{

	SubscriptionSuccessDismissListener(PurchaseConsumeTask purchaseconsumetask)
	{
        task = purchaseconsumetask;
    }

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		task.listener.activity.finish();
	}

	final PurchaseConsumeTask task;
}
