package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

/**
 * Opens all recipes of the tapped category. Positions index categories.getCategories(), which must
 * be the list the grid shows.
 */
class CuisineCategoryClickListener
        implements AdapterView.OnItemClickListener {
    final CuisineCategoriesActivity activity;
    private final CategoryGroup categories;

    CuisineCategoryClickListener(CuisineCategoriesActivity paramCuisineCategoriesActivity, CategoryGroup paramCategoryGroup) {
        this.activity = paramCuisineCategoriesActivity;
        this.categories = paramCategoryGroup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent localIntent = new Intent(this.activity.context, AllRecipesActivity.class);
        // Forwards this activity's mode, defaulting to 1 when absent.
        localIntent.putExtra("mode", this.activity.getIntent().getIntExtra("mode", 1));
        localIntent.putExtra("categoryId", ((SimpleItem) this.categories.getCategories().get(position)).getId());
        this.activity.startActivityForResult(localIntent, 6789);
    }
}
