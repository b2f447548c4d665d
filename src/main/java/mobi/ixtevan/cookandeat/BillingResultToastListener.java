/*
 * Reports a billing setup result as a short toast. On success it goes straight on to the
 * subscription purchase. On failure it only shows the toast and leaves the activity open.
 */
package mobi.ixtevan.cookandeat;

import android.widget.Toast;

import mobi.ixtevan.cookandeat.billing.util.BillingResult;
import mobi.ixtevan.cookandeat.billing.util.BillingResultListener;

class BillingResultToastListener implements BillingResultListener
{

	BillingResultToastListener(SubscriptionBillingActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onBillingResult(BillingResult result)
	{
		if(!result.isSuccess())
		{
			// The literal 0 is Toast.LENGTH_SHORT, and the failure message is prefixed to the
			// result's own message.
			Toast.makeText(activity.context, (new StringBuilder("oops Error: ")).append(result.getMessage()).toString(), 0).show();
			return;
		} else
		{
			Toast.makeText(activity.context, (new StringBuilder("GREAT: ")).append(result.getMessage()).toString(), 0).show();
			// launchSubscriptionPurchase is called only on success.
			activity.launchSubscriptionPurchase();
			return;
		}
	}

	final SubscriptionBillingActivity activity;	
}
