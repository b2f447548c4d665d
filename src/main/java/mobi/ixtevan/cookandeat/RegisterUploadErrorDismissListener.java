/*
 * Dismiss listener for the registration upload error alert. It reaches RegisterActivity through
 * RegisterUploadCallback.activity and finishes it.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class RegisterUploadErrorDismissListener implements DialogInterface.OnDismissListener {
    
    /**
     * Only its activity field is read.
     */
    final RegisterUploadCallback callback;
    
    RegisterUploadErrorDismissListener(RegisterUploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // After an upload failure the screen still closes once the alert goes.
        this.callback.activity.finish();
    }
}
