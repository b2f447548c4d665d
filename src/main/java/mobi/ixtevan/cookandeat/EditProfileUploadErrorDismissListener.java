package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

/**
 * The edit screen finishes after the error alert too, just as it does after success.
 */
class EditProfileUploadErrorDismissListener implements
	DialogInterface.OnDismissListener {
final EditProfileUploadCallback editProfileUploadHandler;

/**
 * @param registerResponseHandler
 */
EditProfileUploadErrorDismissListener(
		EditProfileUploadCallback registerResponseHandler) {
	this.editProfileUploadHandler = registerResponseHandler;
}

@Override
public void onDismiss(DialogInterface dialog) {
	editProfileUploadHandler.activity.finish();
}

}
