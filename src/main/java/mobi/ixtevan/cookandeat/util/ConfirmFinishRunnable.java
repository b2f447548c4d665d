/*
 * Finishes the activity of the BaseResponseHandler two levels above its ConfirmClickListener,
 * which is the activity it was posted through.
 */
package mobi.ixtevan.cookandeat.util;

class ConfirmFinishRunnable implements Runnable {
    final ConfirmClickListener parent;

    ConfirmFinishRunnable(ConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent).activity.finish();
    }
}
