/*
 * Finishes the activity of the BaseResponseHandler found four parents above the given
 * PromptResponseHandler.
 */
package mobi.ixtevan.cookandeat.util;

class FinishRunnable implements Runnable {
    final PromptResponseHandler parent;

    FinishRunnable(PromptResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent.parent.parent).activity.finish();
    }
}
