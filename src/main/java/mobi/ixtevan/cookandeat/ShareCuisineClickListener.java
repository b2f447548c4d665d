/*
 * Click handler for the cuisine list of the share recipe screen. A pick hides cuisinesList and
 * labels the cuisine button on infoPage. For a cuisine with sub-categories, it fills
 * categoriesList with their titles and installs a ShareSubCategoryClickListener given the same
 * titles and items. categoriesShown records whether that list was filled.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

/**
 * Shows the sub-categories of the picked cuisine. labels must line up with activity.cuisines by
 * position.
 */
class ShareCuisineClickListener implements AdapterView.OnItemClickListener {
    
    private final String[] labels;
    final ShareRecipeActivity activity;
    
    ShareCuisineClickListener(ShareRecipeActivity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // categoriesShown is set back to false below when the group has no sub-categories.
        this.activity.categoriesShown = true;
        this.activity.cuisinesList.setVisibility(View.GONE);
        this.activity.infoPage.cuisineButton.setText(this.labels[position]);
        // Unlike the advanced search version, no cuisine id is stored here; only the sub-category
        // list is read.
        ArrayList groupItems = ((CategoryGroup) this.activity.cuisines.get(position)).getCategories();
        // A null or empty list leaves categoriesList with the adapter and listener of the previous
        // cuisine.
        if (groupItems != null && groupItems.size() > 0) {
            // itemNames[x] is the title of groupItems[x], so positions in the sub-list map back to
            // items.
            String[] itemNames = new String[groupItems.size()];
            for (int x = 0; x < groupItems.size(); ++x)
                itemNames[x] = ((SimpleItem) groupItems.get(x)).getTitle();
            ArrayAdapter<String> categoryAdapter;
            // Each row uses the country_item layout and its text_country_item TextView, the same
            // row the other pickers use.
            categoryAdapter = new ArrayAdapter<String>(this.activity.context, R.layout.country_item, R.id.text_country_item, itemNames);
            this.activity.categoriesList.setAdapter(categoryAdapter);
            // Each pick installs a fresh listener in place of the previous one, so clicks resolve
            // against this group only.
            this.activity.categoriesList.setOnItemClickListener(new ShareSubCategoryClickListener(this, itemNames, groupItems));
        }
        else
            this.activity.categoriesShown = false;
    }	
}
