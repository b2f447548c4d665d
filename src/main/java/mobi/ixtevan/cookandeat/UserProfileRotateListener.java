/*
 * When the fade-out on the third image ends, advances uploadedIndex through uploadedRecipes,
 * wrapping to 0 past the end, and loads that recipe's image.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class UserProfileRotateListener implements android.view.animation.Animation.AnimationListener
{

	UserProfileRotateListener(UserProfileRotateRunnable parentRunnable)
	{
        this.parentRunnable = parentRunnable;
    }

	@Override
	public void onAnimationEnd(Animation animation)
	{
		parentRunnable.parentTask.activity.uploadedIndex++;
		// Example: with 3 recipes and index 2, the increment gives 3, which is not below the size,
		// so the index resets to 0. uploadedRecipes must not be empty here, or the get below has
		// no entry 0.
		if(parentRunnable.parentTask.activity.uploadedIndex >= parentRunnable.parentTask.activity.uploadedRecipes.size())
			parentRunnable.parentTask.activity.uploadedIndex = 0;
		parentRunnable.parentTask.activity.thirdImage.loadImage(((RatedRecipe)parentRunnable.parentTask.activity.uploadedRecipes.get(parentRunnable.parentTask.activity.uploadedIndex)).getImage());
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	final UserProfileRotateRunnable parentRunnable;
}
