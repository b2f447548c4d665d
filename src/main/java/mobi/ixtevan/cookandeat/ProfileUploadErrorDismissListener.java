/*
 * Dismiss listener for the profile upload error alert, created by ProfileUploadCallback.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ProfileUploadErrorDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Stored, but onDismiss never reads it.
     */
    final ProfileUploadCallback uploadCallback;

    /**
     * uploadresultlistener is the callback that showed the alert.
     */
    ProfileUploadErrorDismissListener(ProfileUploadCallback uploadresultlistener) {
        uploadCallback = uploadresultlistener;
    }

    /**
     * Dismissing the error alert takes no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
