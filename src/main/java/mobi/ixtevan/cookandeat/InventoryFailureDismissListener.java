/*
 * Finishes the billing activity, reached through the task's inventory listener, when the
 * consumption-failure alert from InventoryConsumeTask is dismissed.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class InventoryFailureDismissListener implements android.content.DialogInterface.OnDismissListener
{

	InventoryFailureDismissListener(InventoryConsumeTask inventoryconsumetask)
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
