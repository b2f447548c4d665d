package mobi.ixtevan.cookandeat.billing.util;

/**
 * Stand-in for the app-store billing client's inventory listener, a service that is not rebuilt.
 */
public interface BillingListener {

    void onInventoryResult(BillingResult result, Inventory inventory);
}
