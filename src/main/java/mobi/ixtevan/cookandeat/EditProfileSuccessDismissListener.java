/*
 * Finishes EditProfileActivity when the saved-profile alert is dismissed, reaching the activity
 * through the EditProfileSaveCallback that showed the alert.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class EditProfileSuccessDismissListener implements
		DialogInterface.OnDismissListener {
	final EditProfileSaveCallback editProfileSaveHandler;

	/**
	 * @param saveCallback
	 */
	EditProfileSuccessDismissListener(
			EditProfileSaveCallback saveCallback) {
		this.editProfileSaveHandler = saveCallback;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		editProfileSaveHandler.activity.finish();
	}

}
