/*
 * Shows one item's image inside the cuisine pager and opens the item's cuisine when the image is
 * tapped. initFields reads the item from the arguments, and loadData uses that item, so loadData
 * depends on initFields having run first.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.os.Bundle;

import com.fendatra.util.ui.ImageViewLoading;
import com.fendatra.util.ui2.BaseFragment;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.data.BaseItem;

public class ItemDisplayFragment extends BaseFragment {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

    BaseItem item;

    // *********************************************************************************************
    // Constructor.
    // *********************************************************************************************

    public ItemDisplayFragment() {
        // Prevent data from being lost on config change.
        setRetainInstance(true);
    }

    // *********************************************************************************************
    // BaseFragment Methods.
    // *********************************************************************************************

    @Override
    public void initFields(Bundle savedInstanceState) {
        // The arguments must hold a serializable BaseItem under the key item. Otherwise item stays
        // null and loadData cannot read its image.
        item = (BaseItem) getArguments().getSerializable("item");
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        ImageViewLoading imageView = (ImageViewLoading) findViewById(R.id.image);
        // Only spaces are escaped, each one as %20; for example "a b.jpg" becomes "a%20b.jpg".
        // Every other character reaches loadImage unchanged.
        String imageUrl = item.getImage().replaceAll(" ", "%20");
        imageView.loadImage(imageUrl);
        // The listener picks the cuisine from the fragment's cuisineIndex argument, not from item.
        imageView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.layout_display_item;
    }
}
