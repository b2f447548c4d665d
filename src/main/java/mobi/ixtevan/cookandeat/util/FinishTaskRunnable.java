/*
 * Finishes the activity held directly by the given BaseResponseHandler, with no parent chain to
 * walk.
 */
package mobi.ixtevan.cookandeat.util;

class FinishTaskRunnable implements Runnable {
    final BaseResponseHandler parent;

    FinishTaskRunnable(BaseResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.finish();
    }
}
