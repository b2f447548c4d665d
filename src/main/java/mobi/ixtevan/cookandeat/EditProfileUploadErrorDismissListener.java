/*
 * Finishes EditProfileActivity once the upload-error alert is dismissed, reaching it through the
 * EditProfileUploadCallback that showed that alert.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class EditProfileUploadErrorDismissListener implements
	DialogInterface.OnDismissListener {
final EditProfileUploadCallback editProfileUploadHandler;

/**
 * @param uploadCallback
 */
EditProfileUploadErrorDismissListener(
		EditProfileUploadCallback uploadCallback) {
	this.editProfileUploadHandler = uploadCallback;
}

@Override
public void onDismiss(DialogInterface dialog) {
	editProfileUploadHandler.activity.finish();
}

}
