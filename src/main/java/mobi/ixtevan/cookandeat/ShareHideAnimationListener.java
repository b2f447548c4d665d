/*
 * Hides the share screen's options layout when an animation ends, so it stays visible while the
 * animation runs; start and repeat events do nothing.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.view.animation.Animation;

class ShareHideAnimationListener implements Animation.AnimationListener {
    
    final ShareRecipeActivity activity;
    
    ShareHideAnimationListener(ShareRecipeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.activity.optionsLayout.setVisibility(View.GONE);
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
