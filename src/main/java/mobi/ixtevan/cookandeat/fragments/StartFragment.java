/*
 * First step of a recipe form. setupViews looks up the title, serves, cooking-time and
 * introduction edit fields and the category and cuisine buttons, and stores them in public fields.
 * Those fields stay null until setupViews has run. The fragment loads no data and reads no
 * arguments.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fendatra.util.ui2.BaseFragment;

import mobi.ixtevan.cookandeat.R;

public class StartFragment extends BaseFragment {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

	public EditText recipeTitleEdit;
	public EditText servesEdit;
	public EditText cookingTimeEdit;
	public EditText introductionEdit;
	public Button categoryButton;
	public Button cuisineButton;

    // *********************************************************************************************
    // BaseFragment Methods.
    // *********************************************************************************************

    @Override
    public void initFields(Bundle savedInstanceState) {
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    	// Each lookup is cast to the type of its field, so the views in the layout must match
    	// those types.
    	recipeTitleEdit = (EditText) findViewById(R.id.edit_recipe_title);
    	servesEdit = (EditText) findViewById(R.id.edit_serves);
    	cookingTimeEdit = (EditText) findViewById(R.id.edit_cooking_time);
    	introductionEdit = (EditText) findViewById(R.id.edit_introduction);
    	categoryButton = (Button) findViewById(R.id.button_category);
    	cuisineButton = (Button) findViewById(R.id.button_cuisine);
        
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    	
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // setupViews expects this layout to contain all six views it looks up.
        return (R.layout.fragment_start);
    }
}
