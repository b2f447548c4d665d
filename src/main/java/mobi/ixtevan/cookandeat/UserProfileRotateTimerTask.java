/*
 * Timer callback that runs off the UI thread, so it posts UserProfileRotateRunnable to thirdImage
 * to animate on the main thread.
 */
package mobi.ixtevan.cookandeat;

import java.util.TimerTask;

class UserProfileRotateTimerTask extends TimerTask
{

	UserProfileRotateTimerTask(UserProfileActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void run()
	{
		activity.thirdImage.post(new UserProfileRotateRunnable(this));
	}

	final UserProfileActivity activity;	
}
