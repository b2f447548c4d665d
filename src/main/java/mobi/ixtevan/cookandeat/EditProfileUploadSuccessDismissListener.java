/*
 * Finishes EditProfileActivity once the upload-success alert is dismissed, reaching it through the
 * EditProfileUploadCallback that showed that alert.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class EditProfileUploadSuccessDismissListener implements
	DialogInterface.OnDismissListener {
final EditProfileUploadCallback editProfileUploadHandler;

/**
 * @param uploadCallback
 */
EditProfileUploadSuccessDismissListener(
		EditProfileUploadCallback uploadCallback) {
	this.editProfileUploadHandler = uploadCallback;
}

@Override
public void onDismiss(DialogInterface dialog) {
	editProfileUploadHandler.activity.finish();
}

}
