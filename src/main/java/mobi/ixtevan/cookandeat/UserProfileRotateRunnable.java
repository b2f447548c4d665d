/*
 * Starts a two-second fade-out on the profile's third image and attaches
 * UserProfileRotateListener, which loads the next uploaded recipe when it ends. Exceptions are
 * printed and swallowed.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class UserProfileRotateRunnable implements Runnable
{

	UserProfileRotateRunnable(UserProfileRotateTimerTask parentTask)
	{
        this.parentTask = parentTask;
    }

	@Override
	public void run()
	{
		try
		{
			// Uses the same fadeout resource as the recipe-box fade, but at twice its duration.
			Animation animation = AnimationUtils.loadAnimation(parentTask.activity.context, mobi.ixtevan.cookandeat.R.anim.fadeout);
			animation.setDuration(2000L);
			parentTask.activity.thirdImage.startAnimation(animation);
			animation.setAnimationListener(new UserProfileRotateListener(this));
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	final UserProfileRotateTimerTask parentTask;
}
