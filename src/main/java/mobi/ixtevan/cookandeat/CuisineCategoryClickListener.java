/*
 * Opens the recipe list for a tapped cuisine category. It passes the category id found at the same
 * position in the CategoryGroup, and the caller's mode extra, which defaults to 1.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

class CuisineCategoryClickListener
        implements AdapterView.OnItemClickListener {
    final CuisineCategoriesActivity activity;
    private final CategoryGroup categories;

    CuisineCategoryClickListener(CuisineCategoriesActivity activity, CategoryGroup categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, AllRecipesActivity.class);
        intent.putExtra("mode", this.activity.getIntent().getIntExtra("mode", 1));
        // The click position indexes the group's categories directly, so the group must match the
        // list the adapter shows.
        intent.putExtra("categoryId", ((SimpleItem) this.categories.getCategories().get(position)).getId());
        this.activity.startActivityForResult(intent, 6789);
    }
}
