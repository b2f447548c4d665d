/*
 * Handles a successful follow or unfollow reply by flipping the activity's following flag,
 * redrawing the follow button and reloading the profile.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class UserProfileFollowCallback extends DialogResponseHandler
{

	UserProfileFollowCallback(UserProfileActivity activity, FendatraBaseActivity owner, boolean retryEnabled)
	{
		super(owner, retryEnabled);
        this.activity = activity;
    }

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// The flag is toggled locally so the button updates immediately, then the whole profile is
		// requested again.
		activity.following = !activity.following;
		activity.updateFollowButton();
		// loadUserProfile is called after the button update, so the button shows the toggled state
		// until the reload's reply arrives.
		activity.loadUserProfile();
	}

	final UserProfileActivity activity;

}
