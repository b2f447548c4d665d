/*
 * Decides what follows a purchase flow. The checks run in order (missing helper, already owned,
 * failure, invalid purchase, matching SKU) and the first that applies wins. An already-owned
 * result falls back to an inventory query through the activity's billingListener. A valid purchase
 * of the stored SKU is saved and sent for verification, and PurchaseConsumeTask answers it.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.billing.util.BillingResult;
import mobi.ixtevan.cookandeat.billing.util.Purchase;
import mobi.ixtevan.cookandeat.billing.util.PurchaseListener;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.CookPrefs;

class SubscriptionPurchaseListener implements PurchaseListener
{

	SubscriptionPurchaseListener(SubscriptionBillingActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onPurchaseResult(BillingResult result, Purchase info)
	{
		if(activity.billingHelper == null)
			activity.showAlert("", activity.getString(mobi.ixtevan.cookandeat.R.string.billing_failure), new BillingErrorDismissListener(this));
		else
		if(result.isAlreadyOwned())
		{
			activity.billingHelper.queryInventory(activity.billingListener);
		} else
		if(result.isFailure())
			activity.finish();
		else
		if(!activity.isValidPurchase(info))
		{
			activity.showAlert("", activity.getString(mobi.ixtevan.cookandeat.R.string.billing_failure), new BillingRetryDismissListener(this));
		} else
		if(info.getSku().equals(CookPrefs.getPurchaseSku(activity.context)))
		{
			CookPrefs.setUserSubscribedNotRegistered(activity.context, true);
			CookPrefs.setPurchaseData(activity.context, info.getPurchaseData());
			CookPrefs.setPurchaseSignature(activity.context, info.getSignature());
			ApiRequest.verifyPurchase(activity.context, info.getSku(), CookPrefs.getPurchaseData(activity.context), CookPrefs.getPurchaseSignature(activity.context)).setListener(new PurchaseConsumeTask(this, activity, true)).execute();
		}
	}

	final SubscriptionBillingActivity activity;

}
