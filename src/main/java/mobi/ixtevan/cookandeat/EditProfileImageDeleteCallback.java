/*
 * Response handler for deleting the profile photo on the edit profile screen. After the base
 * handler runs, it switches the screen from editing back to display.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * After the response, the editable photo and photo options are hidden and the plain profile
 * picture is shown.
 */
class EditProfileImageDeleteCallback extends DialogResponseHandler {
	final EditProfileActivity activity;

	/**
	 * @param editProfileActivity
	 * @param currentActivity
	 * @param retryEnabled
	 */
	EditProfileImageDeleteCallback(EditProfileActivity editProfileActivity,
			FendatraBaseActivity currentActivity, boolean retryEnabled) {
		super(currentActivity, retryEnabled);
		this.activity = editProfileActivity;
	}

	@Override
	public void onResult2(Object object){

		super.onResult2(object);

		// White background is set before the editable layout is hidden.
		activity.editablePhoto.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.editablePhotoLayout.setVisibility(View.GONE);
		// profilePic takes the place of the editable layout hidden just above.
		activity.profilePic.setVisibility(View.VISIBLE);
        
        // Hidden directly here with no animation. EditProfileHideListener, by contrast, waits for
        // an animation to end.
        activity.photoOptionsLayout.setVisibility(View.GONE);
		
	}

}
