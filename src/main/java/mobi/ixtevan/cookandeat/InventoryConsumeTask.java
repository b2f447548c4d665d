/*
 * Handles the server's reply to verifying a purchase found by the inventory query. onResult2
 * clears the subscribed-but-unregistered flag and shows a success alert. onFinish shows a
 * consumption-failure alert. Either alert finishes the billing activity when dismissed.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class InventoryConsumeTask extends DialogResponseHandler
{

	InventoryConsumeTask(SubscriptionInventoryListener subscriptioninventorylistener, FendatraBaseActivity owner, boolean flag)
	{
		super(owner, flag);
        parent = subscriptioninventorylistener;
    }

	@Override
	public void onFinish()
	{
		parent.activity.showAlert("", parent.activity.getString(mobi.ixtevan.cookandeat.R.string.consumption_failure), new InventoryFailureDismissListener(this));
	}

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// Resetting to false undoes the flag that SubscriptionInventoryListener set to true just
		// before sending the verify request.
		CookPrefs.setUserSubscribedNotRegistered(parent.activity.context, false);
		parent.activity.showAlert("", parent.activity.getString(mobi.ixtevan.cookandeat.R.string.subscription_success), new InventorySuccessDismissListener(this));
	}

	final SubscriptionInventoryListener parent;

}
