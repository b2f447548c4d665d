/*
 * Toggles the country picker on the registration screen. Expanding shows the list with an up
 * arrow; collapsing hides it with a down arrow and shows the chosen country or the hint.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

class CountryToggleListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    
    CountryToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // countryExpanded is read before the flip at the end, so each branch sees the state being
        // left.
        if (this.activity.countryExpanded) {
            this.activity.countryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowDownDrawable, null);
            this.activity.countryList.setVisibility(View.GONE);
            if (this.activity.country == null)
                this.activity.countryButton.setHint(this.activity.getString(R.string.Country_hint));
            else
                this.activity.countryButton.setText(this.activity.country);
        }
        else {
            // Clearing the hint keeps the button blank while the list is open.
            this.activity.countryButton.setHint("");
            this.activity.countryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowUpDrawable, null);
            this.activity.countryList.setVisibility(View.VISIBLE);
        }
        this.activity.countryExpanded = !this.activity.countryExpanded;
    }
}
