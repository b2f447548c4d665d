/*
 * The other half of the profile slideshow. When its animation ends, it advances firstIndex and
 * loads that recipe into secondImage. It then fades secondImage in while firstImage fades out.
 */
package mobi.ixtevan.cookandeat;

import android.view.animation.Animation;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

class ProfileSecondImageFadeOutListener implements Animation.AnimationListener {
    final ProfileActivity activity;

    ProfileSecondImageFadeOutListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Steps by two and resets to 0 once past the end. With 5 recipes: 0→2→4→0. With 4: 0→2→0.
        this.activity.firstIndex = 2 + this.activity.firstIndex;
        if (this.activity.firstIndex >= this.activity.recipes.size()) {
            this.activity.firstIndex = 0;

        }
        // recipes must not be empty, because index 0 is read after a reset.
        this.activity.secondImage.loadImage(((RatedRecipe) this.activity.recipes.get(this.activity.firstIndex)).getImage());
        // The mirror of ProfileFirstImageFadeOutListener: the second image fades in while the
        // first fades out.
        this.activity.secondImage.startAnimation(this.activity.fadeInAnimation);
        // fadeOutAnimation is a different object from the secondFadeOutAnimation used by the first
        // listener, so each image has its own fade-out.
        this.activity.firstImage.startAnimation(this.activity.fadeOutAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
