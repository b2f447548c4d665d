package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UploadErrorDismissListener implements DialogInterface.OnDismissListener {
    final UploadResultListener uploadCallback;

    UploadErrorDismissListener(UploadResultListener uploadresultlistener) {
        uploadCallback = uploadresultlistener;
    }

    /**
     * Dismissing the error alert takes no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
