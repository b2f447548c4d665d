package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    
    final RegisterActivity activity;
    
    CountryItemClickListener(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes activity.countries, so the list adapter must keep the same order.
        // Picking also resets the arrow, collapses the list and marks it collapsed.
        this.activity.country = (String) this.activity.countries.get(position);
        this.activity.countryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.arrowDownDrawable, null);
        this.activity.countryList.setVisibility(View.GONE);
        this.activity.countryButton.setText(this.activity.country);
        this.activity.countryExpanded = false;
    }	
}
