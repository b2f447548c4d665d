/*
 * Click handler for the cuisine list of the advanced search screen. A pick hides the list, labels
 * the cuisine button and stores the cuisine id on the activity. When the cuisine has categories,
 * it also fills categoriesList with their titles and attaches a new AdvancedSearchCategoryListener
 * for them. hasCategories records which of the two cases happened.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

/**
 * Handles a cuisine pick. cuisineTitles and activity.cuisines are both read at the same position,
 * so they must share order and length.
 */
class AdvancedSearchCuisineListener implements AdapterView.OnItemClickListener {
    final AdvancedSearchActivity activity;
    private final String[] cuisineTitles;

    AdvancedSearchCuisineListener(AdvancedSearchActivity searchActivity, String[] titles) {
        super();
        activity = searchActivity;
        cuisineTitles = titles;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        // Set before the lookup and cleared only when the chosen cuisine has no categories, so it
        // ends true exactly when a category list was installed.
        activity.hasCategories = true;
        activity.cuisinesList.setVisibility(View.GONE);
        activity.recipeCuisineButton.setText(cuisineTitles[position]);
        activity.cuisineId = ((CategoryGroup) activity.cuisines.get(position)).getId();
        // A cuisine with a null or empty category list leaves categoriesList with its previous
        // adapter and listener. Only hasCategories records the difference.
        ArrayList categories = ((CategoryGroup) activity.cuisines.get(position)).getCategories();
        if (categories != null && categories.size() > 0) {
            // For example, categories titled A, B and C give {"A","B","C"}, so row 1 of the list
            // is category B.
            String categoryTitles[] = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++)
                categoryTitles[i] = ((SimpleItem) categories.get(i)).getTitle();

            ArrayAdapter adapter = new ArrayAdapter(activity.context, R.layout.country_item, R.id.text_country_item, categoryTitles);
            activity.categoriesList.setAdapter(adapter);
            // The category listener gets the same titles array and item list, so its positions
            // line up with this adapter.
            activity.categoriesList.setOnItemClickListener(new AdvancedSearchCategoryListener(this, categoryTitles, categories));
            return;
        } else {
            activity.hasCategories = false;
            return;
        }
    }
}
