/*
 * Runs when the fade-out on the profile's recipe image ends. It flips recipeIndex between 0 and 1
 * and loads that entry of recipeBox, so each fade swaps to the other recipe.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class UserProfileFadeListener implements android.view.animation.Animation.AnimationListener
{

	UserProfileFadeListener(UserProfileFadeRunnable parentRunnable)
	{
        this.parentRunnable = parentRunnable;
    }

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// alternate between the first two recipes
		parentRunnable.parentTask.activity.recipeIndex = parentRunnable.parentTask.activity.recipeIndex != 0 ? 0 : 1;
		// recipeBox needs at least two entries whenever the index has just become 1.
		parentRunnable.parentTask.activity.recipeImage.loadImage(((RatedRecipe)parentRunnable.parentTask.activity.recipeBox.get(parentRunnable.parentTask.activity.recipeIndex)).getImage());
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	final UserProfileFadeRunnable parentRunnable;
}
