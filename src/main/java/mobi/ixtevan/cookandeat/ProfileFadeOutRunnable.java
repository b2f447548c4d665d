/*
 * Runs on the UI thread after ProfileFadeTask posts it. It starts a one-second fade-out on
 * ProfileActivity's recipeImage and attaches ProfileFadeOutListener, which swaps the image when
 * the fade ends.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ProfileFadeOutRunnable implements Runnable {
    final ProfileFadeTask task;

    ProfileFadeOutRunnable(ProfileFadeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this.task.activity.context, R.anim.fadeout);
            animation.setDuration(1000L);
            this.task.activity.recipeImage.startAnimation(animation);
            animation.setAnimationListener(new ProfileFadeOutListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
