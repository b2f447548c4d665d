/*
 * Toggles the country dropdown of EditProfileActivity: each click swaps the arrow drawable, shows
 * or hides countriesList and flips countryOpen. Closing puts the chosen country on the button, or
 * the hint when none was picked; opening blanks the hint.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

class EditProfileCountryClickListener implements
		View.OnClickListener {
	final EditProfileActivity activity;

	/**
	 * @param editProfileActivity
	 */
	EditProfileCountryClickListener(
			EditProfileActivity editProfileActivity) {
		this.activity = editProfileActivity;
	}

	@Override
	public void onClick(View v) {

		if (activity.countryOpen) {

			activity.countryButton.setCompoundDrawablesWithIntrinsicBounds(null,
					null, activity.arrowDown, null);

			activity.countriesList.setVisibility(View.GONE);
			
			if (activity.country == null){
				activity.countryButton.setHint(activity.getString(R.string.Country_hint));
			} else {
				activity.countryButton.setText(activity.country);
			}

		} else {
			
			activity.countryButton.setHint("");

			activity.countryButton.setCompoundDrawablesWithIntrinsicBounds(null,
					null, activity.arrowUp, null);

			activity.countriesList.setVisibility(View.VISIBLE);

		}

		// Flipped after the branch, so the branch acts on the state from before this click.
		activity.countryOpen = !activity.countryOpen;

	}

}
