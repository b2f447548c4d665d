/*
 * Animation listener that runs when secondImage finishes fading out. It advances slideIndex by
 * two, loads that favourite recipe into secondImage and fades it in, then starts firstImage's
 * fade-out, which hands control back to the first-image listener.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class UserProfileSecondImageFadeOutListener implements android.view.animation.Animation.AnimationListener
{

	UserProfileSecondImageFadeOutListener(UserProfileActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The index steps by two and resets to 0; with 5 recipes it goes 2, 4, 0. With 1 recipe it
		// stays 0.
		activity.slideIndex += 2;
		if(activity.slideIndex >= activity.recipeBox.size())
			activity.slideIndex = 0;
		// The reset to 0 keeps get in range, but recipeBox must still hold at least one recipe.
		activity.secondImage.loadImage(((RatedRecipe)activity.recipeBox.get(activity.slideIndex)).getImage());
		activity.secondImage.startAnimation(activity.fadeIn);
		activity.firstImage.startAnimation(activity.fadeOutFirst);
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
