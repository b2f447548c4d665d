/*
 * Final step of a recipe form. setupViews looks up the editable area's layout and image and the
 * scroll view, and stores them in public fields. Those fields stay null until setupViews has run.
 * The fragment loads no data and reads no arguments.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fendatra.util.ui2.BaseFragment;

import mobi.ixtevan.cookandeat.R;

public class SubmitFragment extends BaseFragment {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

	public RelativeLayout submitLayout;
	public ImageView submitImage;
	public ScrollView submitScroll;

    // *********************************************************************************************
    // BaseFragment Methods.
    // *********************************************************************************************

    @Override
    public void initFields(Bundle savedInstanceState) {
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    	// IngredientsFragment and MethodFragment use the same ids for their editable area.
    	submitLayout = (RelativeLayout) findViewById(R.id.rlayout_editable);
    	submitImage = (ImageView) findViewById(R.id.image_editable);
    	submitScroll = (ScrollView) findViewById(R.id.sview_submit);
        
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    	
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // setupViews expects this layout to contain the three views it looks up, with the types it
        // casts them to.
        return (R.layout.fragment_submit);
    }
}
