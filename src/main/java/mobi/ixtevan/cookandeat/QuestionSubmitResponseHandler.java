/*
 * After a question is submitted from the one-on-one chat, shows a success alert. Its
 * QuestionSubmittedDismissListener finishes the chat activity, so the screen closes only once the
 * alert goes away.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class QuestionSubmitResponseHandler extends DialogResponseHandler {

    final OneOnOneChatActivity activity;

    QuestionSubmitResponseHandler(OneOnOneChatActivity activity, FendatraBaseActivity context, boolean autoRetryOnFail) {
        super(context, autoRetryOnFail);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        // The result is not read; reaching this point is treated as success.
        activity.showAlert(activity.getString(R.string.success), activity.getString(R.string.question_submitted), new QuestionSubmittedDismissListener(this));
    }
}
