/*
 * Click handler for the category list of the advanced search screen, installed by
 * AdvancedSearchCuisineListener after a cuisine pick. A click hides the list, puts the picked
 * title on the category button and stores the matching item's id on the activity.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.SimpleItem;

/**
 * Handles a category pick within the chosen cuisine. categoryTitles holds the titles and categories
 * the matching SimpleItem entries, both indexed by position.
 */
class AdvancedSearchCategoryListener implements AdapterView.OnItemClickListener {
    /**
     * Kept so the activity can be reached through the cuisine listener that created this one.
     */
    final AdvancedSearchCuisineListener parent;
    private final String[] categoryTitles;
    private final ArrayList categories;

    AdvancedSearchCategoryListener(AdvancedSearchCuisineListener cuisineListener, String[] titles, ArrayList categoryList) {
        super();
        parent = cuisineListener;
        categoryTitles = titles;
        categories = categoryList;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        parent.activity.categoriesList.setVisibility(View.GONE);
        parent.activity.recipeCategoryButton.setText(categoryTitles[position]);
        // Only categoryId is set here; cuisineId stays as the cuisine listener left it.
        parent.activity.categoryId = ((SimpleItem) categories.get(position)).getId();
    }
}
