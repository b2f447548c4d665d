/*
 * Response handler for the profile image delete request. It keeps ProfileActivity for the view
 * changes.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ProfileImageDeleteCallback extends DialogResponseHandler {
    final ProfileActivity activity;

    /**
     * fendatraActivity and retryEnabled are passed unchanged to the base handler.
     */
    ProfileImageDeleteCallback(ProfileActivity activity, FendatraBaseActivity fendatraActivity, boolean retryEnabled) {
        super(fendatraActivity, retryEnabled);
        this.activity = activity;
    }

    /**
     * On success the screen returns to display mode: white editableImage background, editing and
     * options layouts hidden, profilePic shown.
     */
    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        this.activity.editableImage.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
        // editableLayout and profilePic swap places: one becomes GONE and the other VISIBLE.
        this.activity.editableLayout.setVisibility(View.GONE);
        this.activity.profilePic.setVisibility(View.VISIBLE);
        this.activity.optionsLayout.setVisibility(View.GONE);
    }
}
