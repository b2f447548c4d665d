/*
 * Click handler for one star in RecipeDetailsActivity's rating row. It records a rating of
 * position plus one and fills the stars up to the one clicked.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

class RatingStarClickListener implements View.OnClickListener {
    final RecipeDetailsActivity activity;
    /**
     * Zero-based index of this star among ratingStarsLayout's children.
     */
    private final int position;

    RatingStarClickListener(RecipeDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For example, tapping the third star (position 2) sets chosenRating to 3, fills children
        // 0 to 2 and clears every child after them.
        this.activity.chosenRating = this.position + 1;
        // Fill stars up to the clicked one, clear the rest
        for (int i = 0; i <= this.position; i++) {
            this.activity.ratingStarsLayout.getChildAt(i).setBackgroundResource(R.drawable.r2);
        }
        for (int i = this.position + 1; i < this.activity.ratingStarsLayout.getChildCount(); i++) {
            this.activity.ratingStarsLayout.getChildAt(i).setBackgroundResource(R.drawable.r0);
        }
    }
}
