/*
 * Dismiss listener for the upload-error alert; onDismiss takes no action, so the share screen
 * stays open after an error.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ShareUploadErrorDismissListener implements DialogInterface.OnDismissListener {
    
    final ShareUploadCallback callback;
    
    ShareUploadErrorDismissListener(ShareUploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }
}
