/*
 * Toggles the gender choice panel on the registration screen. It swaps the arrow icon and shows or
 * hides the panel, and on collapse it puts the chosen gender or the hint on the button.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.util.CookPrefs;

class GenderToggleListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    
    GenderToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (this.activity.genderExpanded) {
            // With language "ar" the arrow goes in the left drawable slot, otherwise in the right,
            // in both branches.
            if (CookPrefs.getLanguage(this.activity.context).equalsIgnoreCase("ar"))
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.arrowDownDrawable, null, null, null);
            else
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowDownDrawable, null);
            this.activity.genderLayout.setVisibility(View.GONE);
            // With no choice yet the hint is shown; any value other than "male" (ignoring case)
            // shows the female label.
            if (this.activity.gender == null)
                this.activity.genderButton.setHint(this.activity.getString(R.string.gender_hint));
            else {
                if (this.activity.gender.equalsIgnoreCase("male"))
                    this.activity.genderButton.setText(this.activity.getString(R.string.male));
                else
                    this.activity.genderButton.setText(this.activity.getString(R.string.female));
            }
        }
        else {
            // Expanding blanks the text, so no stale label shows while the panel is open.
            this.activity.genderButton.setText("");
            if (CookPrefs.getLanguage(this.activity.context).equalsIgnoreCase("ar"))
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.arrowUpDrawable, null, null, null);
            else
                this.activity.genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowUpDrawable, null);
            this.activity.genderLayout.setVisibility(View.VISIBLE);
        }
        // Flipped last, so both branches above read the state being left.
        this.activity.genderExpanded = !this.activity.genderExpanded;
    }
}
