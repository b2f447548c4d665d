/*
 * Finishes the billing activity, reached through the task's inventory listener, once the
 * subscription-success alert from InventoryConsumeTask is dismissed.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class InventorySuccessDismissListener implements android.content.DialogInterface.OnDismissListener
{

	InventorySuccessDismissListener(InventoryConsumeTask inventoryconsumetask)
	{
        task = inventoryconsumetask;
    }

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		task.parent.activity.finish();
	}

	final InventoryConsumeTask task;
}
