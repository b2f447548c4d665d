/*
 * Fills UserProfileActivity from a full profile reply: name, country, follow counts, monthly and
 * total points, avatar, follow state, and the favourite and uploaded recipe lists. Each TextView
 * is found by id on every call. Both lists are stored on the activity. When a list is non-empty,
 * its layout is made visible and the activity's matching image display method runs.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.cookandeat.d.ProfileResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class UserProfileLoadCallback extends DialogResponseHandler
{

	UserProfileLoadCallback(UserProfileActivity activity, FendatraBaseActivity owner, boolean retryEnabled)
	{
		super(owner, retryEnabled);
        this.activity = activity;
    }

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// The cast assumes a ProfileResponse. The shown name joins first and last name with one
		// space, so "A" and "B" show "A B".
		ProfileResponse response = (ProfileResponse)obj;
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.user_name)).setText(response.getFirstName() + " " + response.getLastName());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.user_country)).setText(response.getCountry());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.following_count)).setText(response.getFollowingsNumber());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.followers_count)).setText(response.getFollowersNumber());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.eatpoints)).setText(response.getMonthlyEatPoints());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.cookpoints)).setText(response.getMonthlyCookPoints());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.total_eatpoints)).setText(response.getTotalEatPoints());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.total_cookpoints)).setText(response.getTotalCookPoints());
		// The image is loaded only for a non-empty path; otherwise the layout's default image
		// stays.
		if(response.getImage() != null && response.getImage().length() > 0)
			((ImageViewLoading)activity.findViewById(mobi.ixtevan.cookandeat.R.id.user_image)).loadImage(response.getImage());
		// following is set from the server reply before updateFollowButton reads it.
		activity.following = response.isFollowed();
		activity.updateFollowButton();
		// recipeBox must be set before showRecipeBoxImages runs, because the slideshow listeners
		// index into it.
		activity.recipeBox = response.getFavoriteRecipes();
		// Empty layouts are swapped out only when a list has items. An empty reply leaves whatever
		// layouts were shown before, but the list field is still replaced.
		if(activity.recipeBox != null && activity.recipeBox.size() > 0)
		{
			activity.emptyRecipeBoxLayout.setVisibility(View.GONE);
			activity.recipeBoxLayout.setVisibility(View.VISIBLE);
			activity.showRecipeBoxImages();
		}
		// uploadedRecipes is set before showUploadedImages, which runs only when at least one
		// recipe came back.
		activity.uploadedRecipes = response.getRecipes();
		if(activity.uploadedRecipes != null && activity.uploadedRecipes.size() > 0)
		{
			activity.emptyUploadedLayout.setVisibility(View.GONE);
			activity.uploadedRecipesLayout.setVisibility(View.VISIBLE);
			activity.showUploadedImages();
		}
	}

	/**
	 * The screen whose views and fields this callback writes. It is set once in the constructor.
	 */
	final UserProfileActivity activity;


}
