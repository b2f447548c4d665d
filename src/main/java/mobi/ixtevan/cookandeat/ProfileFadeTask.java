/*
 * On each timer run, posts ProfileFadeOutRunnable to recipeImage, so the view work happens on the
 * UI thread rather than on the timer thread.
 */
package mobi.ixtevan.cookandeat;

import java.util.TimerTask;

class ProfileFadeTask extends TimerTask {
    final ProfileActivity activity;

    ProfileFadeTask(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recipeImage.post(new ProfileFadeOutRunnable(this));
    }
}
