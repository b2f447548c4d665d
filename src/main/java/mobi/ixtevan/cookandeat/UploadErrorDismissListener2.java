package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UploadErrorDismissListener2 implements DialogInterface.OnDismissListener {
    
    final RegisterUploadCallback callback;
    
    UploadErrorDismissListener2(RegisterUploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // After an upload failure the screen still closes once the alert goes.
        this.callback.activity.finish();
    }
}
