/*
 * Finishes the activity held by the given SubscriptionPurchaseListener once its billing-failure
 * alert is dismissed. That alert is shown when no billing helper exists.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class BillingErrorDismissListener implements android.content.DialogInterface.OnDismissListener
{

	BillingErrorDismissListener(SubscriptionPurchaseListener purchaselistener)
	{
        listener = purchaselistener;
    }

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		listener.activity.finish();
	}

	final SubscriptionPurchaseListener listener;
}
