/*
 * Handles the follows response: its list replaces FollowsActivity.users. A non-empty list is bound
 * to usersList through a new UserAdapter, together with a FollowsItemClickListener that reads rows
 * back from users by position.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.adapter.UserAdapter;
import mobi.ixtevan.cookandeat.d.FollowsResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class FollowsLoadCallback extends DialogResponseHandler {
	final FollowsActivity activity;

	/**
	 * @param followsActivity
	 * @param currentActivity
	 * @param retryEnabled
	 */
	FollowsLoadCallback(FollowsActivity followsActivity,
			FendatraBaseActivity currentActivity, boolean retryEnabled) {
		super(currentActivity, retryEnabled);
		this.activity = followsActivity;
	}

	@Override
	public void onResult2(Object object) {

		super.onResult2(object);

		// Stored even when null or empty; in that case usersList is not touched.
		activity.users = ((FollowsResponse) object).getFollows();

		if (activity.users != null && activity.users.size() > 0) {

			UserAdapter adapter = new UserAdapter(activity.context, activity.users);
			activity.usersList.setAdapter(adapter);
			activity.usersList.setOnItemClickListener(new FollowsItemClickListener(this));

		}

	}

}
