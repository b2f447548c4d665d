/*
 * Hides the registration screen's options overlay once an animation ends, so the overlay stays on
 * screen while the animation plays; start and repeat events are ignored.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {
    
    final RegisterActivity activity;
    
    HideOnAnimationEndListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.activity.optionsOverlay.setVisibility(View.GONE);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
