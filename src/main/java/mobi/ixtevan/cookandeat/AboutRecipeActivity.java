/*
 * Shows the title, description and image of a RecipeDetail passed in the recipe intent extra, and
 * closes itself when none was passed.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.cookandeat.data.RecipeDetail;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AboutRecipeActivity extends FendatraBaseActivity {
	
	RecipeDetail recipe;
	
	@Override
	public void initFields(Bundle state) {
		super.initFields(state);

		trackScreen("/app/recipe/aboutrecipe");
		

		// Null when the extra is missing, a case loadData handles by finishing.
		recipe = (RecipeDetail) getIntent().getSerializableExtra("recipe");
	}

	@Override
	public void setupViews(Bundle state) {


	}

	@Override
	public void loadData(Bundle state) {
		
		// The return matters: finish only schedules closing, so without it getTitle would be
		// called on null.
		if (recipe == null) {
			finish();
			return;
		}
		
		((TextView)findViewById(R.id.text_recipe)).setText(recipe.getTitle().toUpperCase());
		
		((TextView)findViewById(R.id.text_about_recipe)).setText(recipe.getDescription());
		
		((ImageViewLoading) findViewById(R.id.image_recipe)).loadImage(recipe.getImage());	
	}

	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_about_recipe;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}
	
	/**
	 * Returns RESULT_OK so that a caller which finishes on that result closes too, unwinding
	 * screens one by one.
	 */
	public void goHome(View v) {
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A child started with request 6789 that returns RESULT_OK closes this screen as well, but
		// without passing RESULT_OK on to its own caller.
		if(requestCode == 6789)
	    {
	         if(resultCode == Activity.RESULT_OK)
	         {
	        	 finish();
	         }
	    }
	}
}
