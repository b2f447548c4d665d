package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UploadSuccessDismissListener implements DialogInterface.OnDismissListener {
    final UploadResultListener uploadCallback;

    UploadSuccessDismissListener(UploadResultListener uploadresultlistener) {
        uploadCallback = uploadresultlistener;
    }

    /**
     * Dismissing the success alert takes no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
