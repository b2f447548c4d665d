/*
 * When the feedback-sent alert is dismissed, empties the feedback text field, reaching the
 * activity through the handler that created this listener.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;
import android.widget.EditText;

class FeedbackClearDismissListener implements DialogInterface.OnDismissListener {
    
    final FeedbackSentHandler handler;
    
    FeedbackClearDismissListener(FeedbackSentHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        ((EditText) this.handler.activity.findViewById(R.id.edit_feedback)).setText("");
    }
}
