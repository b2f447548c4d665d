/*
 * Finishes the activity of the BaseResponseHandler ancestor that KeyboardCancelListener also
 * resolves, after the prompt is cancelled.
 */
package mobi.ixtevan.cookandeat.util;

class CancelDialogRunnable implements Runnable {
    final KeyboardCancelListener parent;

    CancelDialogRunnable(KeyboardCancelListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent.parent.parent.parent).activity.finish();
    }
}
