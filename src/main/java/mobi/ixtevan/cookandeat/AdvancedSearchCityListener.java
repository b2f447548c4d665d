package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.SimpleItem;

/**
 * Handles a category pick within the chosen cuisine. countries holds the titles and cities the
 * matching SimpleItem entries, both indexed by position.
 */
class AdvancedSearchCityListener implements AdapterView.OnItemClickListener {
    final AdvancedSearchCountryListener parent;
    private final String[] countries;
    private final ArrayList cities;

    AdvancedSearchCityListener(AdvancedSearchCountryListener advancedsearchcountrylistener, String[] as, ArrayList arraylist) {
        super();
        parent = advancedsearchcountrylistener;
        countries = as;
        cities = arraylist;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        parent.activity.categoriesList.setVisibility(View.GONE);
        parent.activity.recipeCategoryButton.setText(countries[position]);
        // Only categoryId is set here; cuisineId stays as the cuisine listener left it.
        parent.activity.categoryId = ((SimpleItem) cities.get(position)).getId();
    }
}
