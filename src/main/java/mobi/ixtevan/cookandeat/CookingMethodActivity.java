/*
 * Shows a recipe's cooking steps from the serialized RecipeDetail passed in the intent. The title
 * and the step list both come from that object. The screen closes at once when no recipe was
 * passed. An OK result for request code 6789 closes it as well.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.CookingMethodAdapter;
import mobi.ixtevan.cookandeat.data.RecipeDetail;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class CookingMethodActivity extends FendatraBaseActivity {

	RecipeDetail recipe;

	String recipeId = "";

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		trackScreen("/app/recipe/cookingmethod");

		// Replaces the empty default, and becomes null when the extra is absent.
		recipeId = getIntent().getStringExtra("recipeId");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		

	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		recipe = (RecipeDetail) getIntent().getSerializableExtra("recipe");

		
		
		// Without a recipe the screen closes. The return keeps showDirections from reading a
		// null recipe.
		if (recipe == null) {
			finish();
			return;
		}
		
		((TextView) findViewById(R.id.text_recipe_name)).setText(recipe.getTitle());
		
		showDirections();

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_cooking_method;

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code 6789 with RESULT_OK closes this screen.
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			finish();
		}

	}
	
	public void goBack(View v) {
		super.onBackPressed();
	}

	/**
	 * Returns RESULT_OK so a caller that finishes on code 6789 with OK closes too.
	 */
	public void goHome(View v) {

		setResult(RESULT_OK);
		finish();
	}

	private void showDirections() {

		ListView list = (ListView) findViewById(R.id.list_cooking_steps);

		// The adapter gets the recipe's raw directions list as it is.
		ArrayList directions = recipe.getDirections();

		CookingMethodAdapter product_adapter = new CookingMethodAdapter(
				context, directions);
		list.setAdapter(product_adapter);

	}

}
