/*
 * Finishes the activity of the BaseResponseHandler two levels above its DismissClickListener,
 * which is the activity it was posted through.
 */
package mobi.ixtevan.cookandeat.util;

class DismissFinishRunnable implements Runnable {
    final DismissClickListener parent;

    DismissFinishRunnable(DismissClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent).activity.finish();
    }
}
