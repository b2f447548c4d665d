/*
 * Response handler for sending feedback: after the base handler processes the result, it shows a
 * success alert whose dismissal clears the feedback field.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

class FeedbackSentHandler extends DialogResponseHandler {
    
    final SendFeedbackActivity activity;
    
    FeedbackSentHandler(SendFeedbackActivity feedbackActivity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = feedbackActivity;
    }

    @Override
    public void onResult2(Object result)
    {
        // Base handling runs before the alert is shown.
        super.onResult2(result);
        this.activity.showAlert(this.activity.getString(R.string.success), this.activity.getString(R.string.feedback_sent), new FeedbackClearDismissListener(this));
    }
}
