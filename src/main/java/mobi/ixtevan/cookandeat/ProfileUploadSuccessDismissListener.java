/*
 * Dismiss listener for the profile upload success alert, created by ProfileUploadCallback. Unlike
 * the registration version, it leaves the activity open.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class ProfileUploadSuccessDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Stored but never read.
     */
    final ProfileUploadCallback uploadCallback;

    ProfileUploadSuccessDismissListener(ProfileUploadCallback uploadresultlistener) {
        uploadCallback = uploadresultlistener;
    }

    /**
     * Dismissing the success alert takes no further action.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
