package mobi.ixtevan.cookandeat.billing.util;

/**
 * Stand-in for the app-store billing client's result, a service that is not rebuilt. The
 * stand-in never reports an item as already owned.
 */
public class BillingResult {

    private final boolean success;
    private final String message;

    BillingResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    public boolean isAlreadyOwned() {
        return false;
    }

    public String getMessage() {
        return message;
    }
}
