/*
 * Dismiss listener for the registration upload success alert. Dismissing it finishes
 * RegisterActivity through the callback's activity field.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class RegisterUploadSuccessDismissListener implements DialogInterface.OnDismissListener {
    
    /**
     * Gives access to the activity that is finished.
     */
    final RegisterUploadCallback callback;
    
    RegisterUploadSuccessDismissListener(RegisterUploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Closing the success alert ends registration, the same as after an upload failure.
        this.callback.activity.finish();
    }
}
