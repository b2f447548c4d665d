package mobi.ixtevan.cookandeat.billing.util;

/**
 * Stand-in for the app-store billing client's purchase, a service that is not rebuilt. Only a
 * test makes one, for BillingHelper.givePurchase.
 */
public class Purchase {

    private final String sku;
    private final String developerPayload;
    private final String purchaseData;
    private final String signature;

    public Purchase(String sku, String developerPayload, String purchaseData, String signature) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }
}
