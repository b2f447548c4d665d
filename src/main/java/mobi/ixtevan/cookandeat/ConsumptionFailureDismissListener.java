/*
 * Finishes the billing activity, reached through the task's purchase listener, when the alert
 * shown by PurchaseConsumeTask.onFinish is dismissed.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ConsumptionFailureDismissListener implements android.content.DialogInterface.OnDismissListener
{

	ConsumptionFailureDismissListener(PurchaseConsumeTask purchaseconsumetask)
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
