/*
 * Starts a one-second fade-out on the profile's recipe image and attaches UserProfileFadeListener,
 * which swaps the image when the fade ends. Any exception is printed and ignored.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class UserProfileFadeRunnable implements Runnable
{

	UserProfileFadeRunnable(UserProfileRecipeBoxTimerTask recipeBoxTimerTask)
	{
        parentTask = recipeBoxTimerTask;
    }

	@Override
	public void run()
	{
		try
		{
			Animation animation = AnimationUtils.loadAnimation(parentTask.activity.context, mobi.ixtevan.cookandeat.R.anim.fadeout);
			animation.setDuration(1000L);
			parentTask.activity.recipeImage.startAnimation(animation);
			// Setting the listener after starting is enough, since onAnimationEnd fires on a later
			// frame.
			animation.setAnimationListener(new UserProfileFadeListener(this));
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	final UserProfileRecipeBoxTimerTask parentTask;
}
