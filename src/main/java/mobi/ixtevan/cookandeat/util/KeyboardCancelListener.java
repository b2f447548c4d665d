/*
 * Handles the cancel button of a text prompt. It hides the soft keyboard for the input field,
 * cancels the dialog, then posts a CancelDialogRunnable that finishes the owning activity.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardCancelListener implements DialogInterface.OnClickListener {
    final PromptResponseHandler parent;
    private final EditText input;

    KeyboardCancelListener(PromptResponseHandler parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is five parents up the PromptResponseHandler chain. Anything other than a
        // BaseResponseHandler at that point throws ClassCastException.
        InputMethodManager inputManager = (InputMethodManager) ((BaseResponseHandler) parent.parent.parent.parent.parent).activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard unconditionally rather than only when it was shown implicitly.
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        dialog.cancel();
        ((BaseResponseHandler) parent.parent.parent.parent.parent).activity.postToUiHandler(new CancelDialogRunnable(this));
    }
}
