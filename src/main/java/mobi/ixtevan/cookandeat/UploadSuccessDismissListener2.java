package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UploadSuccessDismissListener2 implements DialogInterface.OnDismissListener {
    
    final RegisterUploadCallback callback;
    
    UploadSuccessDismissListener2(RegisterUploadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Closing the success alert ends registration, the same as after an upload failure.
        this.callback.activity.finish();
    }
}
