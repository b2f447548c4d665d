/*
 * Handles a pick in the share screen's category list: hides the list, puts the chosen label on the
 * info page's category button and stores the item's id, reaching the activity through the parent
 * cuisine listener.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.SimpleItem;

class ShareSubCategoryClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * labels and items are parallel arrays: one position selects both the label and the
     * SimpleItem, so they must match in order and length.
     */
    private final String[] labels;
    private final ArrayList items;
    final ShareCuisineClickListener parent;
    
    ShareSubCategoryClickListener(ShareCuisineClickListener shareCuisineClickListener, String[] labels, ArrayList items) {
        this.parent = shareCuisineClickListener;
        this.labels = labels;
        this.items = items;		
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        this.parent.activity.categoriesList.setVisibility(View.GONE);
        this.parent.activity.infoPage.categoryButton.setText(this.labels[position]);
        this.parent.activity.categoryId = ((SimpleItem) this.items.get(position)).getId();
    }
}
