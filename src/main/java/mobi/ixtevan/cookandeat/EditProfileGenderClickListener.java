/*
 * Toggles the gender picker on the edit-profile screen. Each click flips genderOpen, shows or
 * hides genderLayout and swaps the button's arrow between arrowDown and arrowUp. On closing, the
 * button shows the chosen gender, or the hint when none is set.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.util.CookPrefs;

class EditProfileGenderClickListener
        implements View.OnClickListener {
    final EditProfileActivity activity;

    EditProfileGenderClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.genderOpen) {
            // With language "ar" the arrow goes in the left drawable slot; otherwise it goes in
            // the right one.
            if (CookPrefs.getLanguage(this.activity.context).equalsIgnoreCase("ar")) {
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.arrowUp, null, null, null);
            } else {
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowUp, null);
            }
            this.activity.genderLayout.setVisibility(View.GONE);
            // Any non-null value other than "male", compared ignoring case, is shown as female.
            if (this.activity.gender == null) {
                this.activity.genderButton.setHint(this.activity.getString(R.string.gender_hint));
            } else if (this.activity.gender.equalsIgnoreCase("male")) {
                this.activity.genderButton.setText(this.activity.getString(R.string.male));
            } else {
                this.activity.genderButton.setText(this.activity.getString(R.string.female));
            }
        } else {
            // The button text is cleared while the picker is open, and the next click restores it
            // from gender.
            this.activity.genderButton.setText("");
            if (CookPrefs.getLanguage(this.activity.context).equalsIgnoreCase("ar")) {
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.arrowDown, null, null, null);
            } else {
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowDown, null);
            }
            this.activity.genderLayout.setVisibility(View.VISIBLE);
        }
        // The flag flips last, so the branch above acted on the old state; e.g. false opens the
        // picker and then becomes true.
        this.activity.genderOpen = !this.activity.genderOpen;
    }
}
