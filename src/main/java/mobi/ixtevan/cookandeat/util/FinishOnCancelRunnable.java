/*
 * Finishes the activity above a NameInputOkListener. It is posted when OK is pressed with an empty
 * name, so an empty entry ends the screen.
 */
package mobi.ixtevan.cookandeat.util;

class FinishOnCancelRunnable implements Runnable {
    final NameInputOkListener parent;

    FinishOnCancelRunnable(NameInputOkListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent.parent.parent.parent).activity.finish();
    }
}
