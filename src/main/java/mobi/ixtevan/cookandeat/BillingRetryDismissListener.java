/*
 * Finishes the purchase listener's activity when the alert for a purchase that fails
 * isValidPurchase is dismissed. No retry is started here.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class BillingRetryDismissListener implements android.content.DialogInterface.OnDismissListener
{

	BillingRetryDismissListener(SubscriptionPurchaseListener purchaselistener)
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
