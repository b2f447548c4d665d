/*
 * Submit button of the verification-code dialog. It hides the keyboard and reads the typed code.
 * If the code is non-empty, it sends it with ApiRequest.submitVerificationCode and passes the
 * reply, with automatic retry off, to a MobileSubmitResponseHandler.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.util.ApiRequest;

class MobileNumberSubmitListener implements DialogInterface.OnClickListener{

    final MobileNumberResponseHandler responseHandler;
    private final EditText input;

    MobileNumberSubmitListener(MobileNumberResponseHandler responseHandler, EditText input){
        this.responseHandler  = responseHandler;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden before anything else, because it was forced open when the dialog
        // appeared.
        InputMethodManager inputMethodManager = (InputMethodManager)responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        String code = input.getText().toString();
        // An empty entry sends no request, and since the dialog closes on the button press, the
        // flow ends there.
        if(null != code && code.length() > 0)
        {
            ApiRequest.submitVerificationCode(responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity.context, code)
                    .setListener(new MobileSubmitResponseHandler(this, responseHandler.runnable.confirmListener.dialogHandler.clickListener.activity, false))
                    .execute();
        }
    }
}
