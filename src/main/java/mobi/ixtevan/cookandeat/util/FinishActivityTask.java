/*
 * Finishes the activity reached through NameSubmitCallback's parent chain. It is posted when a
 * submitted name gets a response code other than "0".
 */
package mobi.ixtevan.cookandeat.util;

class FinishActivityTask implements Runnable {
    final NameSubmitCallback parent;

    FinishActivityTask(NameSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((BaseResponseHandler) parent.parent.parent.parent.parent.parent.parent).activity.finish();
    }
}
