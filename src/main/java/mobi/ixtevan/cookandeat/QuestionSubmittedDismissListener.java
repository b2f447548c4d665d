/*
 * When the success alert is dismissed, finishes the chat activity held by its
 * QuestionSubmitResponseHandler, which closes the screen.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class QuestionSubmittedDismissListener implements DialogInterface.OnDismissListener {

    final QuestionSubmitResponseHandler handler;
    QuestionSubmittedDismissListener(QuestionSubmitResponseHandler handler)
    {
        this.handler  = handler;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.activity.finish();
    }
}
