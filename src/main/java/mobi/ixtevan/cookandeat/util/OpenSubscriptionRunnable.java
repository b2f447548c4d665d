/*
 * Starts the subscription billing screen for a chosen subscription and finishes the current
 * activity.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Intent;

import mobi.ixtevan.cookandeat.SubscriptionBillingActivity;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class OpenSubscriptionRunnable implements Runnable {
    final SubscriptionClickListener parent;
    private final SubscriptionInfo subscription;

    OpenSubscriptionRunnable(SubscriptionClickListener parent, SubscriptionInfo subscription) {
        this.parent = parent;
        this.subscription = subscription;
    }
    
    @Override
    public void run() {
        // SKU and payload are written to CookPrefs before launching, because the intent built
        // below carries no extras.
        CookPrefs.setPurchaseSku(((BaseResponseHandler) parent.parent.parent).activity, subscription.getSku());
        CookPrefs.setPayload(((BaseResponseHandler) parent.parent.parent).activity, subscription.getPayload());
        // Billing is started before the current activity is finished, so it takes that activity's
        // place. The activity is three parents up from the click listener.
        Intent i = new Intent(((BaseResponseHandler) parent.parent.parent).activity, SubscriptionBillingActivity.class);
        ((BaseResponseHandler) parent.parent.parent).activity.startActivity(i);
        ((BaseResponseHandler) parent.parent.parent).activity.finish();
    }
}
