/*
 * Runs when the profile fade-out animation ends. It flips ProfileActivity's recipeIndex between 0
 * and 1 and loads the image of the recipe at the new index into recipeImage.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class ProfileFadeOutListener implements Animation.AnimationListener {
    final ProfileFadeOutRunnable fadeTask;

    ProfileFadeOutListener(ProfileFadeOutRunnable fadeTask) {
        this.fadeTask = fadeTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The index alternates 0, 1, 0, and so on, so only the first two entries of recipes are
        // shown; the cast requires each entry to be a RatedRecipe.
        this.fadeTask.task.activity.recipeIndex = this.fadeTask.task.activity.recipeIndex == 0 ? 1 : 0;
        this.fadeTask.task.activity.recipeImage.loadImage(((RatedRecipe) this.fadeTask.task.activity.recipes.get(this.fadeTask.task.activity.recipeIndex)).getImage());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
