/*
 * Closes the share screen once the upload-success alert is dismissed, reaching the activity
 * through the upload callback that created this listener.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ShareUploadSuccessDismissListener implements DialogInterface.OnDismissListener {
    
    final ShareUploadCallback callback;
    
    ShareUploadSuccessDismissListener(ShareUploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.callback.activity.finish();
    }
}
