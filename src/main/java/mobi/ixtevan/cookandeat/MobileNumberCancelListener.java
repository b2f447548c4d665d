/*
 * Cancel button of the verification-code dialog built by MobileNumberResponseHandler. It hides the
 * soft keyboard from the code field, then cancels the dialog without sending anything.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class MobileNumberCancelListener implements DialogInterface.OnClickListener{

    final MobileNumberResponseHandler responseHandler;
    private final EditText input;

    MobileNumberCancelListener(MobileNumberResponseHandler responseHandler, EditText input){
        this.responseHandler = responseHandler;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The MainActivity is reached through the chain of handlers that led here, back to the
        // click listener that started the flow.
        InputMethodManager inputMethodManager = (InputMethodManager)responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard was forced open when the dialog was shown, so it has to be hidden
        // explicitly here.
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        dialog.cancel();
    }
}
