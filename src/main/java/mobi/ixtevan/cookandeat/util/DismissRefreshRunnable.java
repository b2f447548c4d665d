/*
 * Calls onRetry on the handler whose dialog dismissal was reported by DismissCallbackListener.
 */
package mobi.ixtevan.cookandeat.util;

class DismissRefreshRunnable implements Runnable {
    final DismissCallbackListener parent;

    DismissRefreshRunnable(DismissCallbackListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.onRetry();
    }
}
