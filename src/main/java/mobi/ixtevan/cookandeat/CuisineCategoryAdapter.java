/*
 * Builds each row of the cuisine category list. The base ArrayAdapter inflates or reuses the row,
 * then the title and image come from the CategoryGroup at the same position, and the app's
 * typeface is applied to the title.
 */
package mobi.ixtevan.cookandeat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendatra.util.font.TypefaceApplier;
import com.fendatra.util.font.ViewTypefaceResolver;
import com.fendatra.util.ui.ImageViewLoading;

import java.util.List;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

class CuisineCategoryAdapter
        extends ArrayAdapter {
    final CuisineCategoriesActivity activity;
    /**
     * Row data comes from this group and not from the adapter's own objects list, so both must
     * list the categories in the same order.
     */
    private final CategoryGroup categories;

    CuisineCategoryAdapter(CuisineCategoriesActivity activity, Context context, int resource, int textViewResourceId, List objects, CategoryGroup categories) {
        super(context, resource, textViewResourceId, objects);
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        View rowView = super.getView(position, convertView, parent);
        // The resolver comes from the application object, so the app must be a
        // CookAndEatApplication or this cast fails.
        ViewTypefaceResolver resolver = ((CookAndEatApplication) activity.getApplication()).getTypefaceResolver();
        // If the title is null or the position is out of range, the exception is swallowed and the
        // title view is left unchanged.
        try {
            ((TextView) rowView.findViewById(R.id.text_category)).setText(((SimpleItem) categories.getCategories().get(position)).getTitle().toUpperCase());
        } catch (Exception e) {
        }
        TypefaceApplier.applyTo((TextView) rowView.findViewById(R.id.text_category), resolver);
        // Spaces in the image URL become %20 before loading, e.g. "a b.jpg" becomes "a%20b.jpg". A
        // null image or a thrown exception is swallowed and the image view is left as it was.
        try {
            ((ImageViewLoading) rowView.findViewById(R.id.image_recipe)).loadImage(((SimpleItem) categories.getCategories().get(position)).getImage().replaceAll(" ", "%20"));
        } catch (Exception e) {
        }
        return rowView;
    }
}
