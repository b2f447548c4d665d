package mobi.ixtevan.cookandeat;

import android.widget.TextView;

import mobi.ixtevan.cookandeat.d.ProfileResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class UserProfileCountsCallback extends DialogResponseHandler
{

	UserProfileCountsCallback(UserProfileActivity userprofileactivity, FendatraBaseActivity owner, boolean retryEnabled)
	{
		super(owner, retryEnabled);
        activity = userprofileactivity;
    }

	@Override
	public void onResult2(Object obj)
	{
		super.onResult2(obj);
		// Only the following and followers counts are refreshed. Names, points, images and recipe
		// lists keep their current values.
		ProfileResponse profileresponse = (ProfileResponse)obj;
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.following_count)).setText(profileresponse.getFollowingsNumber());
		((TextView)activity.findViewById(mobi.ixtevan.cookandeat.R.id.followers_count)).setText(profileresponse.getFollowersNumber());
	}

	final UserProfileActivity activity;

}
