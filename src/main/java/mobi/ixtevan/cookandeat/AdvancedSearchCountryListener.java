package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

/**
 * Handles a cuisine pick. countries and activity.cuisines are both read at the same position, so
 * they must share order and length.
 */
class AdvancedSearchCountryListener implements AdapterView.OnItemClickListener {
    final AdvancedSearchActivity activity;
    private final String[] countries;

    AdvancedSearchCountryListener(AdvancedSearchActivity advancedsearchactivity, String[] as) {
        super();
        activity = advancedsearchactivity;
        countries = as;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        // Set before the lookup and cleared only when the chosen cuisine has no categories, so it
        // ends true exactly when a category list was installed.
        activity.hasCategories = true;
        activity.cuisinesList.setVisibility(View.GONE);
        activity.recipeCuisineButton.setText(countries[position]);
        activity.cuisineId = ((CategoryGroup) activity.cuisines.get(position)).getId();
        ArrayList arraylist = ((CategoryGroup) activity.cuisines.get(position)).getCategories();
        if (arraylist != null && arraylist.size() > 0) {
            String as[] = new String[arraylist.size()];
            for (int i = 0; i < arraylist.size(); i++)
                as[i] = ((SimpleItem) arraylist.get(i)).getTitle();

            ArrayAdapter arrayadapter = new ArrayAdapter(activity.context, R.layout.country_item, R.id.text_country_item, as);
            activity.categoriesList.setAdapter(arrayadapter);
            // The category listener gets the same titles array and item list, so its positions
            // line up with this adapter.
            activity.categoriesList.setOnItemClickListener(new AdvancedSearchCityListener(this, as, arraylist));
            return;
        } else {
            activity.hasCategories = false;
            return;
        }
    }
}
