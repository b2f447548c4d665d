/*
 * Last link of the profile preview cycle. ProfilePreviewFadeTask posts a
 * ProfilePreviewFadeRunnable, which starts a fade-out on thirdImage with this listener attached.
 * When that animation ends, this class moves previewIndex on and loads the next uploaded recipe's
 * image.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class ProfilePreviewFadeListener implements Animation.AnimationListener {
    /**
     * The activity is reached through fadeRunnable.task, the chain of objects that created this
     * listener.
     */
    final ProfilePreviewFadeRunnable fadeRunnable;

    ProfilePreviewFadeListener(ProfilePreviewFadeRunnable fadeRunnable) {
        this.fadeRunnable = fadeRunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cycles through uploadedRecipes and wraps to 0. With 3 entries: 0→1→2→0. The list must be
        // non-empty, because index 0 is read after wrapping.
        this.fadeRunnable.task.activity.previewIndex = 1 + this.fadeRunnable.task.activity.previewIndex;
        if (this.fadeRunnable.task.activity.previewIndex >= this.fadeRunnable.task.activity.uploadedRecipes.size()) {
            this.fadeRunnable.task.activity.previewIndex = 0;
        }
        // The new image is set only after the fade-out has finished.
        this.fadeRunnable.task.activity.thirdImage.loadImage(((RatedRecipe) this.fadeRunnable.task.activity.uploadedRecipes.get(this.fadeRunnable.task.activity.previewIndex)).getImage());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Start and repeat need no action; only the end of the fade matters.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }
}
