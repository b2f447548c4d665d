/*
 * Only onAnimationEnd acts. The start and repeat callbacks are required by the interface and left
 * empty.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the photo options only when the animation ends, so they stay visible while it plays.
 */
class EditProfileHideListener implements
	Animation.AnimationListener {
	/**
	 * The activity whose photoOptionsLayout is hidden.
	 */
	final EditProfileActivity activity;

	/**
	 * @param editProfileActivity
	 */
	EditProfileHideListener(
			EditProfileActivity editProfileActivity) {
		this.activity = editProfileActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also frees the layout space, unlike INVISIBLE.
		activity.photoOptionsLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
