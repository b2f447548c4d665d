package mobi.ixtevan.cookandeat.billing.util;

/**
 * Stand-in for the app-store billing client's setup listener, a service that is not rebuilt.
 */
public interface BillingResultListener {

    void onBillingResult(BillingResult result);
}
