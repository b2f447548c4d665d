/*
 * Runs a subscription purchase through BillingHelper. setupViews creates the helper with a public
 * key and a listener that reports results as toasts. launchSubscriptionPurchase starts a "subs"
 * flow using the SKU and developer payload stored in CookPrefs. Play's reply returns through
 * onActivityResult into the helper, which reports to purchaseListener, and isValidPurchase
 * compares the returned payload with the stored one. onDestroy disposes of the helper.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.cookandeat.billing.util.BillingHelper;
import mobi.ixtevan.cookandeat.billing.util.BillingListener;
import mobi.ixtevan.cookandeat.billing.util.Purchase;
import mobi.ixtevan.cookandeat.billing.util.PurchaseListener;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class SubscriptionBillingActivity extends FendatraBaseActivity {
    BillingHelper billingHelper;
    
    /**
     * Both listeners are created when the activity is constructed and keep a reference to it.
     */
    PurchaseListener purchaseListener = new SubscriptionPurchaseListener(this);
    BillingListener billingListener = new SubscriptionInventoryListener(this);
    
    
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_billing;
    }
    
    @Override
    public void setupViews(Bundle savedInstanceState) {
        //TODO: Set the public key at field RSA_PUBLIC_BASE_64
        String RSA_PUBLIC_BASE_64 = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // onActivityResult and launchSubscriptionPurchase both dereference billingHelper, so they
        // rely on this assignment.
        billingHelper = new BillingHelper(SubscriptionBillingActivity.this, RSA_PUBLIC_BASE_64);
        billingHelper.setResultListener(new BillingResultToastListener(SubscriptionBillingActivity.this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            // Disposed after the inherited teardown; the field is then nulled so the helper is not
            // reused.
            billingHelper.dispose();
        }
        billingHelper = null;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchase results go to the helper first, and only results it does not handle reach the
        // inherited method.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    final void launchSubscriptionPurchase() {
        if (!billingHelper.isSubscriptionsSupported()) {
            showAlert("",
                    getString(R.string.subscriptions_not_supported),
                    new ActivityFinishDismissListener(SubscriptionBillingActivity.this));

        }
        
        // The stored payload goes into the purchase so that isValidPurchase can later match the
        // returned purchase against it.
        billingHelper.launchPurchaseFlow(this, CookPrefs.getPurchaseSku(context), "subs", 10001, purchaseListener, CookPrefs.getPayload(context));
    }
    
    /**
     * The variables hold developer payloads, not SKUs. A null payload is rejected; otherwise the
     * two must match exactly, so a stored "abc" accepts only a returned "abc".
     */
    boolean isValidPurchase(Purchase purchase) {
        // The developer payload the purchase was made with must be the stored one.
        String skuUsed = purchase.getDeveloperPayload();
        String skuStored = CookPrefs.getPayload(context);
        
        if (skuUsed == null) {
            return false;
        }
        
        return skuUsed.equals(skuStored);
    }

}
