/*
 * Delivers the payload captured by a DismissListener to that listener's BaseResponseHandler
 * through onResult2 when this runnable runs.
 */
package mobi.ixtevan.cookandeat.util;

class DismissNotifyRunnable implements Runnable {
    final DismissListener parent;
    private final Object payload;

    DismissNotifyRunnable(DismissListener parent, Object payload) {
        this.parent = parent;
        this.payload = payload;
    }
    @Override
    public void run() {
        parent.parent.onResult2(payload);
    }
}
