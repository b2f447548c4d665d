/*
 * Click handler for the rate button on RecipeDetailsActivity, and it requires the user to be
 * logged in. Each click flips the button's selected state. Selecting hides the title, average
 * stars and play button and slides in the rating stars. Deselecting restores that view, slides the
 * stars out and, if a star was tapped, submits chosenRating through ApiRequest, with
 * RatingSubmitCallback handling the reply.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;

class RatingToggleClickListener implements View.OnClickListener {
    final RecipeDetailsActivity activity;

    RatingToggleClickListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!SessionStore.getInstance(this.activity.context).isLoggedIn()) {
            Intent intent = new Intent(this.activity.context, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        boolean selected;
        // The button's selected state is the toggle's only memory: when it is unselected the
        // rating row is hidden, so the click opens the row.
        if (this.activity.rateButton.isSelected()) {
            selected = false;
        } else {
            selected = true;
        }
        this.activity.rateButton.setSelected(selected);
        Animation animation;
        if (selected) {
            this.activity.starsLayout.setVisibility(View.GONE);
            this.activity.titleView.setVisibility(View.GONE);
            // playButton is touched only when hasVideo is set, so for a recipe without video it
            // stays as the activity left it.
            if (this.activity.hasVideo) {
                this.activity.playButton.setVisibility(View.GONE);
            }
            this.activity.ratingStarsLayout.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this.activity.context, R.anim.right_slide_in);
            animation.setDuration(500L);
            this.activity.ratingStarsLayout.startAnimation(animation);
            this.activity.rateButton.setBackgroundResource(R.drawable.done);
            // The method returns here, so opening the row never submits anything; the rating is
            // sent only on the closing click, and the button shows the done image until then.
            return;
        }
        // Closing path: the row is set to GONE, the hidden views come back, and the slide-out then
        // runs on the row.
        this.activity.ratingStarsLayout.setVisibility(View.GONE);
        this.activity.starsLayout.setVisibility(View.VISIBLE);
        this.activity.titleView.setVisibility(View.VISIBLE);
        if (this.activity.hasVideo) {
            this.activity.playButton.setVisibility(View.VISIBLE);
        }
        animation = AnimationUtils.loadAnimation(this.activity.context, R.anim.left_slide_out);
        animation.setDuration(500L);
        this.activity.ratingStarsLayout.startAnimation(animation);
        this.activity.rateButton.setBackgroundResource(R.drawable.rate);
        // chosenRating stays 0 until a star is tapped. After that it is 1 or more and is sent as a
        // string.
        if (this.activity.chosenRating > 0) {
            ApiRequest
                    .rateRecipe(this.activity.context, this.activity.recipeId, String.valueOf(this.activity.chosenRating))
                    .setListener(new RatingSubmitCallback(this, this.activity, false)).execute();
        }
    }
}
