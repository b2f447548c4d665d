/*
 * Handles the server's reply to verifying a newly bought purchase. onResult2 clears the
 * subscribed-but-unregistered flag and shows a success alert. onFinish shows a consumption-failure
 * alert. Each alert's dismiss listener finishes the billing activity.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class PurchaseConsumeTask extends DialogResponseHandler
{

	PurchaseConsumeTask(SubscriptionPurchaseListener subscriptionpurchaselistener, FendatraBaseActivity owner, boolean flag)
	{
		super(owner, flag);
        listener = subscriptionpurchaselistener;
    }

	@Override
	public void onFinish()
	{
		listener.activity.showAlert("", listener.activity.getString(mobi.ixtevan.cookandeat.R.string.consumption_failure), new ConsumptionFailureDismissListener(this));
	}

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// Resets the flag that SubscriptionPurchaseListener set to true just before sending the
		// verify request.
		CookPrefs.setUserSubscribedNotRegistered(listener.activity.context, false);
		listener.activity.showAlert("", listener.activity.getString(mobi.ixtevan.cookandeat.R.string.subscription_success), new SubscriptionSuccessDismissListener(this));
	}

	final SubscriptionPurchaseListener listener;
}
