package mobi.ixtevan.cookandeat.util;

/**
 * Finishes the activity reached through the prompt's parent chain.
 */
class FinishRunnable implements Runnable {
    final NameInputPrompt parent;

    FinishRunnable(NameInputPrompt parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent.parent.parent).activity.finish();
    }
}
