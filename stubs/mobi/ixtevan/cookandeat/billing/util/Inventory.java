package mobi.ixtevan.cookandeat.billing.util;

/**
 * Stand-in for the app-store billing client's inventory, a service that is not rebuilt. It holds
 * at most the one purchase a test gave BillingHelper.
 */
public class Inventory {

    private final Purchase purchase;

    Inventory(Purchase purchase) {
        this.purchase = purchase;
    }

    /**
     * Null when the sku is not owned.
     */
    public Purchase getPurchase(String sku) {
        if (purchase != null && purchase.getSku().equals(sku)) {
            return purchase;
        }
        return null;
    }
}
