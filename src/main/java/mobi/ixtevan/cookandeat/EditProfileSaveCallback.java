/*
 * Handles the save-profile response. The returned member id is written to the SessionStore
 * singleton, or cleared when it is null or "0", and the session is saved to disk. If a new photo
 * was picked, the upload starts next; otherwise a success alert appears, and dismissing it
 * finishes the activity through EditProfileSuccessDismissListener.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.MemberIdResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class EditProfileSaveCallback extends DialogResponseHandler {
	final EditProfileActivity activity;

	/**
	 * @param editProfileActivity
	 * @param currentActivity
	 * @param retryEnabled
	 */
	EditProfileSaveCallback(EditProfileActivity editProfileActivity,
			FendatraBaseActivity currentActivity, boolean retryEnabled) {
		super(currentActivity, retryEnabled);
		this.activity = editProfileActivity;
	}

	@Override
	public void onResult2(Object object) {

		super.onResult2(object);

		MemberIdResponse result = ((MemberIdResponse) object);

		// An id of "0" counts as no id, the same as null.
		if (result.getMemberId() != null && !result.getMemberId().equals("0")) {

			SessionStore.getInstance(activity.context).userId = result.getMemberId();

		} else {

			SessionStore.getInstance(activity.context).userId = null;

		}

		// Runs in both branches, so a cleared id is persisted too.
		SessionStore.getInstance(activity.context).saveToDisk();

		// With a changed photo, uploadPhoto runs instead of the success alert.
		if (activity.photoChanged) {

			activity.uploadPhoto();

		} else {

			activity.showAlert(activity.getString(R.string.success),
					activity.getString(R.string.editprofile_successful),
					new EditProfileSuccessDismissListener(this));

		}

	}

}
