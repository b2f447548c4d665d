/*
 * Handles the reply to the subscribe request sent by MobileVerificationRunnable. Response code
 * "107" leads to a dialog that cannot be cancelled and holds a text field. Its Submit button goes
 * to MobileNumberSubmitListener and its Cancel button to MobileNumberCancelListener, and the soft
 * keyboard is forced open. Code "0" flips the stored subscribed flag and refreshes the activity's
 * subscription button. Any other code does nothing here beyond what the parent class does.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.d.BaseResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class MobileNumberResponseHandler extends DialogResponseHandler {

    final MobileVerificationRunnable runnable;

    MobileNumberResponseHandler(MobileVerificationRunnable runnable,FendatraBaseActivity context, boolean autoRetryOnFail) {
        super(context, autoRetryOnFail);
        this.runnable = runnable;
    }

    @Override
    public void onResult2(Object result) {
       // The parent handler runs first, before the reply is inspected.
       super.onResult2(result);
        BaseResponse response = (BaseResponse)result;
        if(response.getResponseCode().equalsIgnoreCase("107")){
            AlertDialog.Builder builder = new AlertDialog.Builder(runnable.confirmListener.dialogHandler.clickListener.activity.context);

            final EditText input = new EditText(runnable.confirmListener.dialogHandler.clickListener.activity.context);
            // Set up the input
            builder.setView(input);
            // Since the dialog cannot be cancelled, back presses and outside taps do not close it;
            // only Submit or Cancel can.
            builder.setCancelable(false);
            builder.setTitle(runnable.confirmListener.dialogHandler.clickListener.activity.getString(R.string.alert_title));
            // The prompt text is the message from the server reply.
            builder.setMessage(response.getResponseMsg());

            // Both button listeners get the same EditText: Submit reads the code from it and both
            // use its window token to hide the keyboard.
            builder.setPositiveButton(runnable.confirmListener.dialogHandler.clickListener.activity.getString(R.string.submit_small), new MobileNumberSubmitListener(this, input));
            builder.setNegativeButton(runnable.confirmListener.dialogHandler.clickListener.activity.getString(R.string.cancel), new MobileNumberCancelListener(this, input));
            InputMethodManager inputMethodManager = (InputMethodManager)runnable.confirmListener.dialogHandler.clickListener.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard just before the dialog appears, so the user can type
            // straight away.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            builder.show();
            return;
        }
        else if(response.getResponseCode().equalsIgnoreCase("0")){
            // The flag is toggled, not set: it becomes the opposite of what is stored, e.g. false
            // becomes true.
            CookPrefs.setSubscribed(runnable.confirmListener.dialogHandler.clickListener.activity.context, !CookPrefs.isSubscribed(runnable.confirmListener.dialogHandler.clickListener.activity.context));
            runnable.confirmListener.dialogHandler.clickListener.activity.refreshSubscriptionButton();
        }
    }
}
