/*
 * UI-thread step of the profile preview cycle. It loads the fade-out animation, starts it on
 * thirdImage and attaches a ProfilePreviewFadeListener that swaps the image when the fade ends.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ProfilePreviewFadeRunnable implements Runnable {
    final ProfilePreviewFadeTask task;

    ProfilePreviewFadeRunnable(ProfilePreviewFadeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Failures are printed and swallowed rather than thrown on the UI thread.
        try {
            Animation animation = AnimationUtils.loadAnimation(this.task.activity.context, R.anim.fadeout);
            // Two seconds, twice the recipe image's fade.
            animation.setDuration(2000L);
            this.task.activity.thirdImage.startAnimation(animation);
            // The listener is set just after startAnimation. Animation callbacks come from later
            // frames drawn on this same thread, so onAnimationEnd still reaches it.
            animation.setAnimationListener(new ProfilePreviewFadeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
