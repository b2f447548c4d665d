/*
 * Handles an inventory query result. If the purchase for the SKU stored in CookPrefs is owned, it
 * marks the user as subscribed but unregistered, saves the purchase data and signature, and sends
 * them for server verification. InventoryConsumeTask handles the reply. If the purchase is not
 * owned, the activity finishes.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.billing.util.BillingListener;
import mobi.ixtevan.cookandeat.billing.util.BillingResult;
import mobi.ixtevan.cookandeat.billing.util.Inventory;
import mobi.ixtevan.cookandeat.billing.util.Purchase;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.CookPrefs;

class SubscriptionInventoryListener implements BillingListener
{

	SubscriptionInventoryListener(SubscriptionBillingActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onInventoryResult(BillingResult result, Inventory inventory)
	{
		// With no billing helper the result is ignored and the activity stays open.
		if(activity.billingHelper == null)
			return;
		// On a failed query nothing happens, so the activity is left open with no message.
		if(!result.isFailure())
		{
			Purchase purchase = inventory.getPurchase(CookPrefs.getPurchaseSku(activity.context));
			if(purchase != null)
			{
				CookPrefs.setUserSubscribedNotRegistered(activity.context, true);
				CookPrefs.setPurchaseData(activity.context, purchase.getPurchaseData());
				CookPrefs.setPurchaseSignature(activity.context, purchase.getSignature());
				ApiRequest.verifyPurchase(activity.context, purchase.getSku(), CookPrefs.getPurchaseData(activity.context), CookPrefs.getPurchaseSignature(activity.context)).setListener(new InventoryConsumeTask(this, activity, true)).execute();
			} else
			{
				activity.finish();
			}
		}
	}

	final SubscriptionBillingActivity activity;
}
