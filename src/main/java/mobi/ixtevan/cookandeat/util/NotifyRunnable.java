/*
 * Calls onResult2 on the given handler with the payload captured at construction, whenever the
 * runnable is run.
 */
package mobi.ixtevan.cookandeat.util;

class NotifyRunnable implements Runnable {
    final BaseResponseHandler parent;
    private final Object payload;

    NotifyRunnable(BaseResponseHandler parent, Object payload) {
        this.parent = parent;
        this.payload = payload;
    }
    @Override
    public void run() {
        parent.onResult2(payload);
    }
}
