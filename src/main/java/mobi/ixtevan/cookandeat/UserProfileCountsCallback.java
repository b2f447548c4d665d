/*
 * Handles a profile reply by refreshing only the two follow counts on UserProfileActivity, looking
 * up each TextView by id on every call.
 */
package mobi.ixtevan.cookandeat;

import android.widget.TextView;

import mobi.ixtevan.cookandeat.d.ProfileResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class UserProfileCountsCallback extends DialogResponseHandler
{

	UserProfileCountsCallback(UserProfileActivity activity, FendatraBaseActivity owner, boolean retryEnabled)
	{
		super(owner, retryEnabled);
        this.activity = activity;
    }

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// Only the following and followers counts are refreshed. Names, points, images and recipe
		// lists keep their current values.
		ProfileResponse response = (ProfileResponse)obj;
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.following_count)).setText(response.getFollowingsNumber());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.followers_count)).setText(response.getFollowersNumber());
	}

	/**
	 * Set once in the constructor. The views are found through it each time a reply arrives rather
	 * than being cached.
	 */
	final UserProfileActivity activity;

}
