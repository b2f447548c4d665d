package mobi.ixtevan.cookandeat.billing.util;

/**
 * Stand-in for the app-store billing client's purchase listener, a service that is not rebuilt.
 */
public interface PurchaseListener {

    void onPurchaseResult(BillingResult result, Purchase purchase);
}
