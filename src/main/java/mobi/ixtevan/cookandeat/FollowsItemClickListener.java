/*
 * Opens the profile of a tapped user in FollowsActivity's list. It takes the Follow at the tapped
 * position from the activity's users list and passes its id as the "userID" extra, which
 * UserProfileActivity reads.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.cookandeat.data.Follow;

class FollowsItemClickListener implements
	AdapterView.OnItemClickListener {
final FollowsLoadCallback followsLoadCallback;

/**
 * @param followsLoadCallback
 */
FollowsItemClickListener(FollowsLoadCallback followsLoadCallback) {
	this.followsLoadCallback = followsLoadCallback;
}

@Override
public void onItemClick(AdapterView<?> parent, View view,
		int index, long id) {

	String userId = ((Follow) followsLoadCallback.activity.users.get(index)).getId();

	// An id that is null, empty or "0" (compared ignoring case) gets an alert instead of a new
	// screen.
	if (userId != null && userId.length() > 0 && !userId.equalsIgnoreCase("0")) {
		Intent intent = new Intent(followsLoadCallback.activity.context, UserProfileActivity.class);
		intent.putExtra("userID", ((Follow) followsLoadCallback.activity.users
			.get(index)).getId());
		followsLoadCallback.activity.startActivityForResult(intent, 6789);

	} else {

		followsLoadCallback.activity.showAlert("", followsLoadCallback.activity.getString(R.string.unvalid_userId), null);

	}

}

}
