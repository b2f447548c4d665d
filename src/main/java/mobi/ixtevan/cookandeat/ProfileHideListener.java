/*
 * Animation listener for ProfileActivity's options panel. It sets optionsLayout to GONE only when
 * the animation ends, so the panel stays visible while the animation plays; start and repeat do
 * nothing.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.view.animation.Animation;

class ProfileHideListener implements Animation.AnimationListener {
    final ProfileActivity activity;

    ProfileHideListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.optionsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
