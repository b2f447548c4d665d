/*
 * Handles the profile response for ProfileActivity. It copies the names, image and point totals
 * into the shared SessionStore and saves them, and writes the personal fields to CookPrefs. It
 * then fills the country, follow-count and monthly-point text views, shows the uploaded-recipe
 * previews when there are any, refreshes the user info and starts the recipe-box load.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.d.ProfileResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ProfileLoadCallback extends DialogResponseHandler {
    final ProfileActivity activity;

    ProfileLoadCallback(ProfileActivity activity, FendatraBaseActivity fendatraActivity, boolean retryEnabled) {
        super(fendatraActivity, retryEnabled);
        this.activity = activity;
    }

    /**
     * loadRecipeBox is also called at the end of onResult2.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        activity.loadRecipeBox();
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        ProfileResponse res = (ProfileResponse) result;
        SessionStore session = SessionStore.getInstance(activity.context);
        session.firstName = res.getFirstName();
        session.lastName = res.getLastName();
        session.image = res.getImage();
        // The session stores the total eat and cook points, while the text views below show the
        // monthly figures.
        session.eatPoints = res.getTotalEatPoints();
        session.cookPoints = res.getTotalCookPoints();
        // The session is saved before the views are filled, so the stored copy already holds the
        // new values when populateUserInfo runs.
        session.saveToDisk();

        CookPrefs.setFname(activity.context, res.getFirstName());
        CookPrefs.setLname(activity.context, res.getLastName());
        CookPrefs.setEmail(activity.context, res.getEmail());
        CookPrefs.setCountry(activity.context, res.getCountry());
        CookPrefs.setGender(activity.context, res.getGender());

        ((TextView) activity.findViewById(R.id.user_country)).setText(res.getCountry());
        ((TextView) activity.findViewById(R.id.following_count)).setText(res.getFollowingsNumber());
        ((TextView) activity.findViewById(R.id.followers_count)).setText(res.getFollowersNumber());
        ((TextView) activity.findViewById(R.id.eatpoints)).setText(res.getMonthlyEatPoints());
        ((TextView) activity.findViewById(R.id.cookpoints)).setText(res.getMonthlyCookPoints());
        activity.uploadedRecipes = res.getRecipes();
        // For a null or empty list, the empty and uploaded layouts keep their previous visibility
        // and no previews are drawn.
        if ((activity.uploadedRecipes != null) && (activity.uploadedRecipes.size() > 0)) {
            activity.emptyUploadedRecipesLayout.setVisibility(View.GONE);
            activity.uploadedRecipesLayout.setVisibility(View.VISIBLE);
            activity.showPreviewImages();
        }
        // This runs after the session and CookPrefs writes above, so any of those values it reads
        // are the ones just received.
        activity.populateUserInfo();
        activity.loadRecipeBox();
    }
}
