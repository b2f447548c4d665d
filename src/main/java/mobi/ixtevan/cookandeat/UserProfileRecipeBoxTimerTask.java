/*
 * On each timer tick, hands a UserProfileFadeRunnable built from this task to recipeImage's queue,
 * so the recipe box fade step runs there.
 */
package mobi.ixtevan.cookandeat;

import java.util.TimerTask;

class UserProfileRecipeBoxTimerTask extends TimerTask
{

	UserProfileRecipeBoxTimerTask(UserProfileActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void run()
	{
		// TimerTask runs off the UI thread, so the animation work is posted to recipeImage.
		activity.recipeImage.post(new UserProfileFadeRunnable(this));
	}

	final UserProfileActivity activity;	
}
