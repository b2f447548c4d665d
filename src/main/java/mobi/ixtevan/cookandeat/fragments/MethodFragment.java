/*
 * Directions step of a recipe form. setupViews looks up the directions edit field, the editable
 * area's layout and image, and the scroll view, and stores them in public fields. Those fields
 * stay null until setupViews has run. The fragment loads no data and reads no arguments.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fendatra.util.ui2.BaseFragment;

import mobi.ixtevan.cookandeat.R;

public class MethodFragment extends BaseFragment {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

	public EditText directionsEdit;
	public RelativeLayout directionsLayout;
	public ImageView directionsImage;
	public ScrollView directionsScroll;

    // *********************************************************************************************
    // BaseFragment Methods.
    // *********************************************************************************************

    @Override
    public void initFields(Bundle savedInstanceState) {
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    	directionsEdit = (EditText) findViewById(R.id.edit_directions);
    	// IngredientsFragment and SubmitFragment use the same ids for their editable area.
    	directionsLayout = (RelativeLayout) findViewById(R.id.rlayout_editable);
    	directionsImage = (ImageView) findViewById(R.id.image_editable);
    	directionsScroll = (ScrollView) findViewById(R.id.sview_method);
        
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    	
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // setupViews expects this layout to contain the four views it looks up, with the types it
        // casts them to.
        return (R.layout.fragment_method);
    }
}
