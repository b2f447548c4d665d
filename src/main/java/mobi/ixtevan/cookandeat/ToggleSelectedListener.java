/*
 * Flips the clicked view's selected state on each click, so two clicks bring it back to where it
 * began.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

class ToggleSelectedListener implements View.OnClickListener {
    
    final RecipeDetailsActivity activity;
    
    ToggleSelectedListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        v.setSelected(!v.isSelected());
    }
}
