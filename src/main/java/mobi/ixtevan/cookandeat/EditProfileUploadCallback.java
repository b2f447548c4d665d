/*
 * Receives the photo-upload status, refreshes EditProfileActivity's UI and shows an error or
 * success alert; either alert finishes the activity when dismissed.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.StatusCallback;

class EditProfileUploadCallback implements StatusCallback {
	final EditProfileActivity activity;

	/**
	 * @param editProfileActivity
	 */
	EditProfileUploadCallback(EditProfileActivity editProfileActivity) {
		this.activity = editProfileActivity;
	}

	@Override
	public void onStatus(int statusCode, final String statusMessage) {
		
		activity.refreshUi();
		
		// Only the message decides the branch, matched against "error" ignoring case; statusCode
		// is not read.
		if(statusMessage.equalsIgnoreCase("error")) {
			activity.showAlert("", "Upload Error", new EditProfileUploadErrorDismissListener(this));	
		} else {
			activity.showAlert(activity.getString(R.string.success),
					activity.getString(R.string.editprofile_successful),
					new EditProfileUploadSuccessDismissListener(this));
		}
		
	}

}
