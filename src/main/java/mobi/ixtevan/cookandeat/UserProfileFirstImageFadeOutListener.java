/*
 * Animation listener that runs when firstImage finishes fading out. It moves UserProfileActivity's
 * recipeIndex to the next favourite recipe, loads that recipe's image into firstImage and starts
 * the next cross-fade. It pairs with the second-image listener, so the two image views take turns
 * fading in and out.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class UserProfileFirstImageFadeOutListener implements android.view.animation.Animation.AnimationListener
{

	UserProfileFirstImageFadeOutListener(UserProfileActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The index wraps at the end; with 3 recipes it goes 1, 2, 0. recipeBox must not be empty.
		activity.recipeIndex++;
		if(activity.recipeIndex >= activity.recipeBox.size())
			activity.recipeIndex = 0;
		// Each element is cast to RatedRecipe, so recipeBox is expected to hold only those.
		activity.firstImage.loadImage(((RatedRecipe)activity.recipeBox.get(activity.recipeIndex)).getImage());
		// firstImage fades in with the new recipe while secondImage fades out.
		activity.firstImage.startAnimation(activity.fadeIn);
		activity.secondImage.startAnimation(activity.fadeOutSecond);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	final UserProfileActivity activity;
}
