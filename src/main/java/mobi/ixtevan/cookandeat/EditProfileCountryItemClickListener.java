/*
 * Stores the tapped country in EditProfileActivity and closes the dropdown the same way a closing
 * click does, with the name shown on the button.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

class EditProfileCountryItemClickListener implements AdapterView.OnItemClickListener {
	final EditProfileActivity activity;

	/**
	 * @param editProfileActivity
	 */
	EditProfileCountryItemClickListener(
			EditProfileActivity editProfileActivity) {
		this.activity = editProfileActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {

		// The row index is used directly in countries, so the list rows must follow that list's
		// order.
		activity.country = (String) activity.countries.get(index);

		activity.countryButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
				activity.arrowDown, null);

		activity.countriesList.setVisibility(View.GONE);

		activity.countryButton.setText(activity.country);

		// Reset so that the next button click opens the list again.
		activity.countryOpen = false;
	}

}
