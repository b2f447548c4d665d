/*
 * One half of the profile screen's two-image slideshow over activity.recipes, mirrored by
 * ProfileSecondImageFadeOutListener. When its animation ends, it advances recipeIndex and loads
 * that recipe's image into firstImage. It then fades firstImage in while secondImage fades out.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class ProfileFirstImageFadeOutListener implements Animation.AnimationListener {
    final ProfileActivity activity;

    ProfileFirstImageFadeOutListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Advances by one and wraps to 0 at the end. With 3 recipes the sequence is 0→1→2→0.
        this.activity.recipeIndex = 1 + this.activity.recipeIndex;
        if (this.activity.recipeIndex >= this.activity.recipes.size()) {
            this.activity.recipeIndex = 0;

        }
        // recipes must not be empty, because index 0 is read after wrapping.
        this.activity.firstImage.loadImage(((RatedRecipe) this.activity.recipes.get(this.activity.recipeIndex)).getImage());
        // The first image fades in with the new recipe while the second fades out.
        this.activity.firstImage.startAnimation(this.activity.fadeInAnimation);
        this.activity.secondImage.startAnimation(this.activity.secondFadeOutAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
