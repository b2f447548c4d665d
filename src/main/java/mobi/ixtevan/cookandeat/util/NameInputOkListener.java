/*
 * Handles the OK button of a name prompt. It hides the keyboard and reads the typed text.
 * Non-empty text is submitted through ApiRequest.submitVerificationCode with a NameSubmitCallback,
 * which later forwards payload to callback. Empty text instead posts FinishOnCancelRunnable to
 * finish the activity.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class NameInputOkListener implements DialogInterface.OnClickListener {
    final PromptResponseHandler parent;
    private final EditText input;
    /**
     * Handler that NameSubmitCallback notifies with payload after a successful submission. It is
     * only passed along here.
     */
    private final BaseResponseHandler callback;
    private final Object payload;

    NameInputOkListener(PromptResponseHandler parent, EditText input, BaseResponseHandler callback, Object payload) {
        this.parent = parent;
        this.input = input;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputMethodManager inputManager = (InputMethodManager) ((BaseResponseHandler) parent.parent.parent.parent.parent).activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        String userName = input.getText().toString();
        // An entry of "" takes the else branch and ends the screen. Any non-empty text, even a
        // single space, is submitted.
        if (userName != null && userName.length() > 0) {
            // true becomes the callback's shouldRetry flag for BaseResponseHandler. setListener
            // attaches the callback before execute is called.
            ApiRequest.submitVerificationCode(((BaseResponseHandler) parent.parent.parent.parent.parent).activity, userName).setListener(new NameSubmitCallback(this, ((BaseResponseHandler) parent.parent.parent.parent.parent).activity, true, callback, payload)).execute();
        } else {
            ((BaseResponseHandler) parent.parent.parent.parent.parent).activity.postToUiHandler(new FinishOnCancelRunnable(this));
        }
    }
}
