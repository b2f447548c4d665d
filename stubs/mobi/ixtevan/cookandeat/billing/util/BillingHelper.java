package mobi.ixtevan.cookandeat.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app-store billing client, a service that is not rebuilt. It answers unpaid:
 * setup succeeds and subscriptions are supported, but a purchase flow fails without a purchase
 * and the inventory holds none. Only a test's own call to givePurchase gives it a purchase.
 * Every result is posted to the main thread.
 */
public class BillingHelper {

    private static Purchase givenPurchase;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests: later purchase flows succeed with this purchase and the inventory holds it.
     * Null takes it back.
     */
    public static void givePurchase(Purchase purchase) {
        givenPurchase = purchase;
    }

    public void setResultListener(final BillingResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingResult(new BillingResult(true, "Setup successful."));
            }
        });
    }

    public boolean isSubscriptionsSupported() {
        return true;
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
            final PurchaseListener listener, String developerPayload) {
        final Purchase purchase = givenPurchase;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase != null) {
                    listener.onPurchaseResult(new BillingResult(true, "Purchase successful."), purchase);
                } else {
                    listener.onPurchaseResult(new BillingResult(false, "Purchase failed."), null);
                }
            }
        });
    }

    public void queryInventory(final BillingListener listener) {
        final Inventory inventory = new Inventory(givenPurchase);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryResult(new BillingResult(true, "Inventory refresh successful."), inventory);
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
